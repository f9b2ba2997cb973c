package com.miratra.common.io;

/** Size and modification time of a file when it was read, 0 when it could not be read. */
public final class FileInfo {
    /**
     * A size of 0 alone does not tell an unread file from an empty one.
     */
    public final long size;
    public final long lastModified;

    public FileInfo(long size, long lastModified) {
        this.size = size;
        this.lastModified = lastModified;
    }
}
