package com.miratra.util.io;

import com.miratra.fs.io.LineEnding;

/** What was learned about a text besides its lines. */
public final class TextMetadata {
    public final LineEnding lineEnding;

    /**
     * Made only within this package, e.g. by LineParser from the detected ending.
     */
    TextMetadata(LineEnding lineEnding) {
        this.lineEnding = lineEnding;
    }
}
