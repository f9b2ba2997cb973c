/*
 * Opens an input stream; StreamFactorySource calls this once per read and closes the result.
 */
package com.miratra.fs.io;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public interface StreamFactory {
    @NotNull InputStream createStream() throws IOException;
}
