/*
 * Reads a whole stream into memory and decides how its text is encoded, returning the bytes
 * together with the offset where the text begins and the chosen charset. Marks are tried in a
 * fixed order: UTF-8's three bytes, then UTF-16 big-endian, then little-endian. Without a mark,
 * the whole content is test-decoded as UTF-8 before the fallback is used.
 */
package com.miratra.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

/**
 * Picks a text's charset: a UTF-8 or UTF-16 byte order mark wins; without one, bytes that are
 * valid UTF-8 are read as UTF-8, anything else in the fallback charset.
 */
public final class EncodingDetector {
    /**
     * Used only when there is no byte order mark and strict UTF-8 decoding fails.
     */
    private final Charset fallback;

    public EncodingDetector(@NotNull Charset fallback) {
        this.fallback = fallback;
    }

    public @NotNull EncodedBytes detect(@NotNull InputStream in) throws IOException {
        // Reads until end of stream; the stream is not closed here, so the caller still owns it.
        final byte[] b = in.readAllBytes();
        if (startsWith(b, 0xEF, 0xBB, 0xBF)) {
            return new EncodedBytes(b, 3, StandardCharsets.UTF_8);
        }
        if (startsWith(b, 0xFE, 0xFF)) {
            return new EncodedBytes(b, 2, StandardCharsets.UTF_16BE);
        }
        if (startsWith(b, 0xFF, 0xFE)) {
            return new EncodedBytes(b, 2, StandardCharsets.UTF_16LE);
        }
        // An empty stream has no mark and decodes as UTF-8, so it yields offset 0 with UTF-8.
        return new EncodedBytes(b, 0, isUtf8(b) ? StandardCharsets.UTF_8 : fallback);
    }

    /**
     * Masks each byte to 0..255 so that a signed byte such as -17 matches the int 0xEF.
     */
    private static boolean startsWith(byte[] bytes, int... bom) {
        // A one-byte input, for example, cannot hold any of the marks.
        if (bytes.length < bom.length) {
            return false;
        }
        for (int i = 0; i < bom.length; i++) {
            if ((bytes[i] & 0xFF) != bom[i]) {
                return false;
            }
        }
        return true;
    }

    private static boolean isUtf8(byte[] bytes) {
        try {
            // A new decoder reports malformed input instead of replacing it, so any invalid
            // sequence ends up in the catch.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
