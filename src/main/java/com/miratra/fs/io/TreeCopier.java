/*
 * Copies the tree under source to the same relative places under target during a walk. Directories
 * are created in preVisitDirectory before their contents are visited, so each file's target parent
 * already exists when FileOps.copyFile runs. Null filters let everything through, and the source
 * root is never filtered.
 */
package com.miratra.fs.io;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

class TreeCopier extends SimpleFileVisitor<Path> {
    final Path source;
    final Predicate<Path> directoryFilter;
    final Predicate<Path> fileFilter;
    final boolean ignoreErrors;
    final Path target;

    TreeCopier(final Path source, final Predicate<Path> directoryFilter, final Predicate<Path> fileFilter, final boolean ignoreErrors, final Path target) {
        this.source = source;
        this.directoryFilter = directoryFilter;
        this.fileFilter = fileFilter;
        this.ignoreErrors = ignoreErrors;
        this.target = target;
    }

    @Override
    public @NotNull FileVisitResult preVisitDirectory(
            final @NotNull Path dir,
            final @NotNull BasicFileAttributes attrs
    ) throws IOException {
        // Only the Path object held as source bypasses directoryFilter; this is a reference
        // comparison.
        if (dir != source) {
            if (directoryFilter != null && !directoryFilter.test(dir)) {
                return FileVisitResult.SKIP_SUBTREE;
            }
        }
        final Path targetDir = resolveTarget(dir);

        Files.createDirectories(targetDir);

        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFile(
            final Path file,
            final @NotNull BasicFileAttributes attrs
    ) throws IOException {
        if (fileFilter != null && !fileFilter.test(file)) {
            // Outside preVisitDirectory, SKIP_SUBTREE acts as CONTINUE, so a rejected file is
            // simply not copied.
            return FileVisitResult.SKIP_SUBTREE;
        }
        final Path target = resolveTarget(file);
        try {
            FileOps.copyFile(file, target);
        } catch (final IOException e) {
            // With ignoreErrors, a failed copy is logged, any partial target file is removed, and
            // the walk goes on; otherwise the exception ends the walk.
            if (ignoreErrors) {
                FileOps.getLogger().warn("Could not copy " + file + " to " + target, e);
                Files.deleteIfExists(target);
            } else {
                throw e;
            }
        }
        return super.visitFile(file, attrs);
    }

    private Path resolveTarget(final Path path) {
        final Path relative = source.relativize(path);
        // Example: source /a and path /a/b/c.txt give b/c.txt, resolved under target; for the
        // source itself the relative path is empty and the result is target.
        return target.resolve(relative);
    }
}
