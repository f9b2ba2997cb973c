package com.miratra.util.io;

import java.io.IOException;

/** Bytes that are not valid in the encoding they are read with. */
public class DecodeException extends IOException {
    /**
     * Readers passes the decoder's CharacterCodingException as the cause.
     */
    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
