/*
 * Turns detected bytes into a Reader over the fully decoded text, starting at the stored offset so
 * that a byte order mark never reaches the text.
 */
package com.miratra.util.io;

import java.io.Reader;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.function.BooleanSupplier;

import org.jetbrains.annotations.NotNull;

public final class Readers {
    private Readers() {
    }

    /**
     * Decodes the text. On invalid bytes, onError decides: true goes on with U+FFFD in their place,
     * false throws DecodeException.
     */
    public static @NotNull Reader create(@NotNull EncodedBytes in, @NotNull BooleanSupplier onError) throws DecodeException {
        // Covers only the bytes after the mark: with offset 3 and 10 bytes, it spans the last 7.
        final ByteBuffer buffer = ByteBuffer.wrap(in.bytes, in.offset, in.bytes.length - in.offset);
        try {
            // Decodes strictly first; the new decoder throws on the first invalid byte.
            return new StringReader(in.charset.newDecoder().decode(buffer).toString());
        } catch (CharacterCodingException e) {
            if (!onError.getAsBoolean()) {
                throw new DecodeException("Invalid " + in.charset.name() + " input", e);
            }
            // Decodes again from the array, not from the partly consumed buffer; the String
            // constructor substitutes bad bytes, so this pass cannot fail.
            return new StringReader(new String(in.bytes, in.offset, in.bytes.length - in.offset, in.charset));
        }
    }
}
