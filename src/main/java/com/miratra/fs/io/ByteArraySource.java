/*
 * Serves a byte array as a stream source, handing the consumer a new ByteArrayInputStream over the
 * same array on every read.
 */
package com.miratra.fs.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

class ByteArraySource implements StreamSource {
    final byte[] bytes;

    ByteArraySource(byte[] bytes) {
        // Keeps the caller's array itself, not a copy, so later changes to it show in later reads.
        this.bytes = bytes;
    }

    @Override
    public Object read(@NotNull StreamConsumer consumer) throws IOException {
        return consumer.consume(new ByteArrayInputStream(bytes));
    }
}
