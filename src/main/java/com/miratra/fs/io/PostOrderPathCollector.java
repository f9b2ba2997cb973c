package com.miratra.fs.io;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Visitor, collecting paths of all entries below the root in post order: each directory follows
 * its contents. Directories are included in the collection, the root itself is not.
 */
class PostOrderPathCollector implements FileVisitor<Path> {
    final Path root;
    final Function<Path, Path> nameMapper;
    final List<Path> collected;

    PostOrderPathCollector(final Path root, final Function<Path, Path> nameMapper, final List<Path> collected) {
        this.root = root;
        this.nameMapper = nameMapper;
        this.collected = collected;
    }

    @Override
    public FileVisitResult preVisitDirectory(
            final Path dir,
            final @NotNull BasicFileAttributes attrs
    ) {
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(
            final Path file,
            final @NotNull BasicFileAttributes attrs
    ) {
        collect(file);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFileFailed(final Path file, final IOException exc) {
        // Entries that could not be read are still collected, so no child is missing from the
        // list.
        collect(file);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult postVisitDirectory(final Path dir, final IOException exc) {
        // Directories are added after their contents, so each child precedes its parent in
        // collected; exc is ignored. The root is matched with equals, not identity.
        if (!root.equals(dir)) {
            collect(dir);
        }
        return FileVisitResult.CONTINUE;
    }

    private void collect(final Path file) {
        collected.add(FileOps.mapPath(file, nameMapper));
    }
}
