/*
 * Adapts a StreamFactory to a stream source: each read asks the factory for a new stream, hands it
 * to the consumer and closes it afterwards, also when the consumer throws. An IOException from
 * createStream reaches the caller, and the consumer is then not called.
 */
package com.miratra.fs.io;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class StreamFactorySource implements StreamSource {
    final StreamFactory streamFactory;

    StreamFactorySource(final StreamFactory streamFactory) {
        this.streamFactory = streamFactory;
    }

    @Override
    public @Nullable Object read(final @NotNull StreamConsumer consumer) throws IOException {
        try (
                final InputStream inputStream = this.streamFactory.createStream();
        ) {
            return consumer.consume(inputStream);
        }
    }
}
