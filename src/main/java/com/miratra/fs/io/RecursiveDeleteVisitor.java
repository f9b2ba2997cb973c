/*
 * Deletes a file tree during a walk: files are removed as they are visited, and each directory
 * after its contents in postVisitDirectory. A file whose name fails nameFilter, or a directory
 * whose name fails directoryNameFilter, throws an IOException, which ends the walk and leaves the
 * remaining entries in place.
 */
package com.miratra.fs.io;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

class RecursiveDeleteVisitor implements FileVisitor<Path> {
    final Predicate<String> nameFilter;
    final boolean ignoreErrors;
    final Predicate<String> directoryNameFilter;

    RecursiveDeleteVisitor(Predicate<String> nameFilter, final boolean ignoreErrors, final Predicate<String> directoryNameFilter) {
        this.nameFilter = nameFilter;
        this.ignoreErrors = ignoreErrors;
        this.directoryNameFilter = directoryNameFilter;
    }

    @Override
    public @NotNull FileVisitResult preVisitDirectory(
            final @NotNull Path dir,
            final @NotNull BasicFileAttributes attrs
    ) {
        return FileVisitResult.CONTINUE;
    }

    @Override
    public @NotNull FileVisitResult visitFile(
            final @NotNull Path file,
            final @NotNull BasicFileAttributes attrs
    ) throws IOException {
        final String name = file.getFileName().toString();
        // Entries reported as files that are in fact directories skip the name check.
        if (!Files.isDirectory(file)) {
            if (!nameFilter.test(name)) {
                throw new IOException("'" + name + "' does not match recursive-deletion pattern.");
            }
        }
        FileOps.deleteFile(file, ignoreErrors);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFileFailed(final Path file, final IOException exc) {
        // The unreadable entry is only logged, not deleted; if it still exists, deleting its
        // parent directory later can fail because that directory is not empty.
        FileOps.getLogger().warn("Could not delete file/directory " + file, exc);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult postVisitDirectory(final Path dir, final IOException exc) throws IOException {
        // The root directory itself is checked and deleted too; the exception passed in exc is not
        // looked at.
        final String name = dir.getFileName().toString();
        if (!directoryNameFilter.test(name)) {
            throw new IOException("'" + name + "' does not match recursive-deletion pattern.");
        }

        Files.delete(dir);
        return FileVisitResult.CONTINUE;
    }
}
