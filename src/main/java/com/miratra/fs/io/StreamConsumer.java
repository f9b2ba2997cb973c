package com.miratra.fs.io;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

/**
 * File and factory sources close the stream once consume returns.
 */
public interface StreamConsumer {
    /**
     * Consume an {@link InputStream}.
     *
     * @param inputStream    Input stream.
     * @return A result.
     */
    Object consume(final @NotNull InputStream inputStream) throws IOException;
}
