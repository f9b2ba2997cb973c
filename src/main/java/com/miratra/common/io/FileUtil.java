/*
 * Puts a finished temporary file in place of a target file.
 */
package com.miratra.common.io;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class FileUtil {
    private FileUtil() {
    }

    /** Moves temp over target, atomically where the file system can. */
    public static void replaceFile(Path temp, Path target) throws IOException {
        try {
            // The atomic move is tried first, so the target is never left half replaced; a file
            // system that refuses it gets a plain replacing move.
            Files.move(temp, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException e) {
            Files.move(temp, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
