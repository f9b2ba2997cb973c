package com.miratra.common.io;

/** The line separator text is saved with; KEEP leaves each line's own separator. */
public enum EolStyle {
    LF("\n"), CRLF("\r\n"), CR("\r"), KEEP(null);

    /**
     * Null for KEEP only; check it before writing a separator.
     */
    public final String separator;

    EolStyle(String separator) {
        this.separator = separator;
    }
}
