package com.miratra.fs.io;

/** States of LineEndingDetectingReader. */
enum DetectorState {
    /**
     * A lone CR cannot be classified until the next token, hence RECEIVED_CR.
     */
    MAIN, RECEIVED_CR, FINISHED
}
