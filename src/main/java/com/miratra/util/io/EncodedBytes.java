package com.miratra.util.io;

import java.nio.charset.Charset;

/** The bytes of a text and the charset they were found to be in; text starts after a BOM. */
public final class EncodedBytes {
    final byte[] bytes;
    /**
     * Index of the first text byte: 3 after a UTF-8 BOM, 2 after a UTF-16 BOM, otherwise 0.
     */
    final int offset;
    final Charset charset;

    EncodedBytes(byte[] bytes, int offset, Charset charset) {
        this.bytes = bytes;
        this.offset = offset;
        this.charset = charset;
    }
}
