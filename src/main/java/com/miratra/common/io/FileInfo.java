package com.miratra.common.io;

import java.nio.file.Path;

import com.miratra.fs.io.PathUtils;

/** Size and modification time of a file when it was read, 0 when it could not be read. */
public final class FileInfo {
    public final long size;
    public final long lastModified;

    public FileInfo(long size, long lastModified) {
        this.size = size;
        this.lastModified = lastModified;
    }

    public static FileInfo of(Path path) {
        return new FileInfo(PathUtils.getSize(path), PathUtils.getLastModified(path));
    }
}
