package com.miratra.fs.io;

/** Input classes of LineEndingDetectingReader: CR, LF, any other character, end of input. */
enum LineToken {
    /**
     * A CRLF pair arrives as two tokens, CR then LF.
     */
    CR, LF, SYMBOL, EOF
}
