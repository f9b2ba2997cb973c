/*
 * Collects paths during a file-tree walk into a list supplied by the caller, passing each through
 * FileOps.mapPath with the name mapper before adding it. The walk's own order decides the list
 * order; nothing is sorted or deduplicated here.
 */
package com.miratra.fs.io;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Visitor, collecting the paths of the direct children of the root. Directories are included
 * in the collection, but not descended into.
 */
class PathCollector extends SimpleFileVisitor<Path> {
    final Path root;
    final Function<Path, Path> nameMapper;
    final List<Path> collected;

    PathCollector(final Path root, final Function<Path, Path> nameMapper, final List<Path> collected) {
        this.root = root;
        this.nameMapper = nameMapper;
        this.collected = collected;
    }

    @Override
    public @NotNull FileVisitResult preVisitDirectory(
            final @NotNull Path dir,
            final @NotNull BasicFileAttributes attrs
    ) {
        // Reference comparison: only the very Path object held as root is walked into; any other
        // directory, even an equal one, is collected and its subtree skipped.
        if (dir == root) {
            return FileVisitResult.CONTINUE;
        }
        collect(dir);

        return FileVisitResult.SKIP_SUBTREE;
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
        // An entry the walk could not read is still collected, unless it has no file name (such as
        // a file-system root), which is logged and skipped; requireFileName throws for paths whose
        // name cannot be extracted.
        if (PathUtils.requireFileName(file) == null) {
            FileOps.getLogger().error("File without name - " + file);
            return FileVisitResult.CONTINUE;
        }
        collect(file);
        return FileVisitResult.CONTINUE;
    }

    private void collect(final Path path) {
        collected.add(FileOps.mapPath(path, nameMapper));
    }
}
