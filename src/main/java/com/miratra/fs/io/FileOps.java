package com.miratra.fs.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NotDirectoryException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import talvatra.AppLogger;
import talvatra.AppLogging;
import talvatra.BooleanRef;
import talvatra.Option;

/**
 * File and tree operations. The tree operations walk with Files.walkFileTree, symbolic links not
 * followed, and hand the visitor the very root object they were given.
 */
public final class FileOps {
    private static final AppLogger LOG = AppLogging.getLogger("fileOps");

    private FileOps() {
    }

    static AppLogger getLogger() {
        return LOG;
    }

    /** A null mapper keeps the path. */
    static Path mapPath(final Path path, final @Nullable Function<Path, Path> mapper) {
        return mapper != null ? mapper.apply(path) : path;
    }

    /** The direct children of dir, child directories included but not entered. */
    public static @NotNull List<Path> listChildren(final @NotNull Path dir, final @Nullable Function<Path, Path> nameMapper) throws IOException {
        requireDirectory(dir);
        final List<Path> children = new ArrayList<>();
        Files.walkFileTree(dir, new PathCollector(dir, nameMapper, children));
        return children;
    }

    /** Every entry below root, each directory after its contents; root itself is left out. */
    public static @NotNull List<Path> listTree(final @NotNull Path root, final @Nullable Function<Path, Path> nameMapper) throws IOException {
        requireDirectory(root);
        final List<Path> entries = new ArrayList<>();
        Files.walkFileTree(root, new PostOrderPathCollector(root, nameMapper, entries));
        return entries;
    }

    public static boolean isEmptyDirectory(final @NotNull Path dir) throws IOException {
        requireDirectory(dir);
        final BooleanRef empty = new BooleanRef(true);
        Files.walkFileTree(dir, new TerminatingVisitor(dir, empty));
        return empty.get();
    }

    /**
     * Recreates the tree of source under target. Directories and files failing their filter (null
     * accepts all) are left out; source itself is always created. With ignoreErrors a file that
     * fails to copy is logged and skipped.
     */
    public static void copyTree(final @NotNull Path source, final @NotNull Path target, final @Nullable Predicate<Path> directoryFilter,
                                final @Nullable Predicate<Path> fileFilter, final boolean ignoreErrors) throws IOException {
        Files.walkFileTree(source, new TreeCopier(source, directoryFilter, fileFilter, ignoreErrors, target));
    }

    /**
     * Deletes path and, for a directory, everything below it. A file or directory name failing its
     * filter stops the delete. With ignoreErrors a file that cannot be deleted is logged and left.
     * Failures are logged; returns whether the delete ran to its end. A missing path counts as
     * deleted.
     */
    public static boolean delete(final @NotNull Path path, final boolean ignoreErrors, final @NotNull Option fileNames, final @NotNull Option directoryNames) {
        if (!Files.exists(path, LinkOption.NOFOLLOW_LINKS)) {
            return true;
        }
        try {
            Files.walkFileTree(path, new RecursiveDeleteVisitor(fileNames, ignoreErrors, directoryNames));
            return true;
        } catch (final IOException e) {
            LOG.warn("Could not delete " + path, e);
            return false;
        }
    }

    static void deleteFile(final Path file, final boolean ignoreErrors) throws IOException {
        try {
            Files.delete(file);
        } catch (final IOException e) {
            if (!ignoreErrors) {
                throw e;
            }
            LOG.warn("Could not delete " + file, e);
        }
    }

    /** Copies a file over any existing target, keeping its attributes. */
    public static void copyFile(final @NotNull Path source, final @NotNull Path target) throws IOException {
        Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    }

    /** Copies the rest of in to out; neither stream is closed. */
    public static long copy(final @NotNull InputStream in, final @NotNull OutputStream out) throws IOException {
        return in.transferTo(out);
    }

    /** Closes quietly: a failure is only logged. */
    public static void close(final @Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (final IOException e) {
            LOG.warn("Could not close " + closeable, e);
        }
    }

    private static void requireDirectory(final Path dir) throws NotDirectoryException {
        if (!Files.isDirectory(dir)) {
            throw new NotDirectoryException(dir.toString());
        }
    }
}
