package com.miratra.fs.io;

/** The line breaks found in a text: one kind throughout, several kinds, or none at all. */
public enum LineEnding {
    /**
     * CRLF counts as one kind, not as a CR plus an LF.
     */
    CRLF, LF, CR, MIXED, NONE
}
