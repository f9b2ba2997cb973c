/*
 * Static helpers over java.nio.file paths that wrap Path, Files and File calls. The OrNull and try
 * variants turn failures into null, false or 0 instead of exceptions, while resolve and
 * requireFileName rethrow them in other forms, so callers choose a variant by how they want
 * failure reported.
 */
package com.miratra.fs.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import lombok.SneakyThrows;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import talvatra.StringUtil;
import talvatra.UntranslatedException;

public class PathUtils {
    @Deprecated
    public static Path toPath(final String pathAsString) {
        return Paths.get(pathAsString);
    }

    /**
     * Returns null both for null input and for strings the default file system rejects as paths.
     */
    public static @Nullable Path toPathOrNull(final @Nullable String pathAsString) {
        if (pathAsString == null) {
            return null;
        }
        try {
            return Paths.get(pathAsString);
        } catch (final InvalidPathException e) {
            return null;
        }
    }

    public static Path toPath(final String first, final String more) {
        return Paths.get(first, more);
    }

    public static @Nullable Path toPathOrNull(final @NotNull String first, final @Nullable String more) {
        // Only more may be null here; the result is then null.
        if (more == null) {
            return null;
        }
        try {
            return Paths.get(first, more);
        } catch (final InvalidPathException e) {
            return null;
        }
    }

    public static Path resolve(final @NotNull Path parent, final @NotNull String child) throws IOException {
        try {
            return parent.resolve(child);
        } catch (final InvalidPathException e) {
            throw new IOException(e);
        }
    }

    public static @Nullable Path resolveOrNull(final @NotNull Path parent, final @NotNull String child) {
        try {
            return parent.resolve(child);
        } catch (final InvalidPathException e) {
            return null;
        }
    }

    public static Path resolveSibling(Path path, String other) {
        final Path sibling = path.resolveSibling(other);

        // Rebuilds the sibling through java.io.File and throws if the two differ, so both APIs
        // must agree on the result.
        if (!Objects.equals(sibling, new File(path.toFile().getParentFile(), other).toPath())) {
            throw new UntranslatedException("resolveSibling: " + path + ", " + other);
        }

        return sibling;
    }

    public static Path appendToFileName(Path path, String suffix) {
        // Example: dir/a.txt with suffix .bak gives dir/a.txt.bak.
        return PathUtils.resolveSibling(path, getFileName(path) + suffix);
    }

    public static String getFileName(final Path path) {
        final Path fileName = path.getFileName();
        return fileName != null ? fileName.toString() : "";
    }

    public static String getAbsolutePath(final Path path) {
        return path.toAbsolutePath().toString();
    }

    public static String getParentPath(final Path path) {
        return path.getParent().toString();
    }

    public static long getLastModified(final Path path) {
        try {
            return Files.getLastModifiedTime(path).toMillis();
        } catch (final IOException e) {
            // A missing or unreadable file gives 0, so 0 cannot be told apart from a real
            // timestamp of 0.
            return 0;
        }
    }

    public static long getSize(final Path path) {
        try {
            return Files.size(path);
        } catch (final IOException e) {
            // An error and an empty file both give 0.
            return 0;
        }
    }

    public static boolean tryDelete(final Path path) {
        try {
            Files.delete(path);
            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    public static boolean tryMkdir(final Path path) {
        // False both when the directory already exists and when its parent is missing, since
        // File.mkdir creates one level only.
        return path.toFile().mkdir();
    }

    public static boolean tryCreateDirectories(final Path path) {
        try {
            Files.createDirectories(path);
            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    @SneakyThrows
    public static boolean tryCreateFile(final Path path) {
        try {
            Files.createFile(path);
            return true;
        } catch (final FileAlreadyExistsException e) {
            return false;
        }
    }

    public static boolean tryMove(final Path source, final Path target) {
        try {
            // Without copy options, an existing target makes the move fail, so this returns false.
            Files.move(source, target);
            return true;
        } catch (final IOException e) {
            return false;
        }
    }

    @SneakyThrows
    public static BufferedWriter newUtf8BufferedWriter(final Path path) {
        // Creates the file or truncates an existing one, the default open options of
        // Files.newBufferedWriter.
        return Files.newBufferedWriter(path, StandardCharsets.UTF_8);
    }

    public static Path requireFileName(Path path) {
        try {
            // Returns null for a path with no name elements, such as a root.
            return path.getFileName();
        } catch (final StringIndexOutOfBoundsException e) {
            // The hex of the path's UTF-8 bytes goes into the message so that characters that do
            // not print can still be seen.
            final byte[] bytes = path.toString().getBytes(StandardCharsets.UTF_8);
            throw new UntranslatedException(
                    "invalid path: " + path.toString()
                            + "\n"
                            + StringUtil.appendHexBytes(bytes, new StringBuilder())
                            + "\n"
                            + e.getMessage(),
                    e
            );
        }
    }
}
