package com.miratra.common.io;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

import org.jetbrains.annotations.NotNull;

/** The charset a text is saved in. */
public final class TextEncoding {
    private final Charset charset;

    public TextEncoding(@NotNull Charset charset) {
        this.charset = charset;
    }

    /**
     * The writer throws CharacterCodingException for a character the charset cannot encode, instead
     * of writing a substitute.
     */
    public @NotNull Writer createWriter(@NotNull OutputStream out) {
        // Each writer gets a new encoder, because an encoder holds state and must not be shared.
        // Closing the writer also closes out.
        return new OutputStreamWriter(out, charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT));
    }
}
