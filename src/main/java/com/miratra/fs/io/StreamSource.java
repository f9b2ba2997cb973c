/*
 * Source of input streams for a consumer, whose read returns whatever the consumer returns. The
 * static factories wrap a stream factory, a file path or a byte array; the OrNull factories map
 * null input to a null source instead of failing.
 */
package com.miratra.fs.io;

import java.io.IOException;
import java.nio.file.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface StreamSource {
    Object read(@NotNull StreamConsumer consumer) throws IOException;

    static @Nullable StreamSource fromStreamFactoryOrNull(final @Nullable StreamFactory streamFactory) {
        return streamFactory == null ? null : fromStreamFactory(streamFactory);
    }

    static @NotNull StreamSource fromStreamFactory(final @NotNull StreamFactory streamFactory) {
        return new StreamFactorySource(streamFactory);
    }

    static @Nullable StreamSource fromPathOrNull(final Path path) {
        return path != null ? new FileSource(path) : null;
    }

    static @Nullable StreamSource fromBytesOrNull(final byte[] bytes) {
        return bytes != null ? new ByteArraySource(bytes) : null;
    }
}
