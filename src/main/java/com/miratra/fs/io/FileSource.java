/*
 * Reads a file as a stream source: each read opens a new input stream on the path, passes it to
 * the consumer and closes it when the consumer returns or throws, so the consumer must not keep
 * the stream.
 */
package com.miratra.fs.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;

class FileSource implements StreamSource {
    final Path path;

    FileSource(final Path path) {
        this.path = path;
    }

    @Override
    public Object read(final @NotNull StreamConsumer consumer) throws IOException {
        try (final InputStream inputStream = Files.newInputStream(path)) {
            return consumer.consume(inputStream);
        }
    }

    @Override
    public String toString() {
        // Relative paths are resolved against the current working directory.
        return PathUtils.getAbsolutePath(path);
    }
}
