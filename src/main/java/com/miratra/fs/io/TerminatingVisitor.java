/*
 * Tests whether a directory tree has any entry below its root. Walking with this visitor leaves
 * the caller's flag untouched while only the root is seen. At the first other entry, whether a
 * directory, a file or an entry that could not be read, it sets the flag to false and stops the
 * walk.
 */
package com.miratra.fs.io;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

import org.jetbrains.annotations.NotNull;

import talvatra.BooleanRef;

/**
 * Clears the flag and stops the walk as soon as any entry other than the root is met.
 */
class TerminatingVisitor extends SimpleFileVisitor<Path> {
    final Path root;
    final BooleanRef empty;

    TerminatingVisitor(final Path root, final BooleanRef empty) {
        this.root = root;
        this.empty = empty;
    }

    @Override
    public @NotNull FileVisitResult preVisitDirectory(
            final @NotNull Path dir,
            final @NotNull BasicFileAttributes attrs
    ) {
        return checkRoot(dir);
    }

    @Override
    public FileVisitResult visitFile(
            final Path file,
            final @NotNull BasicFileAttributes attrs
    ) {
        return checkRoot(file);
    }

    @Override
    public FileVisitResult visitFileFailed(final Path file, final IOException exc) {
        return checkRoot(file);
    }

    private FileVisitResult checkRoot(final Path file) {
        // A reference check: a Path equal to root but not the same object counts as another entry.
        if (file == root) {
            return FileVisitResult.CONTINUE;
        }
        empty.set(false);
        return FileVisitResult.TERMINATE;
    }
}
