/*
 * Tests the file-tree helpers and stream sources against a small tree, built anew in a temporary
 * folder for each test: a.txt, b.log, an empty folder, and sub holding c.txt and deep/d.txt. The
 * tests check listing of children and of the whole tree with an optional path mapper, copying
 * through folder and file filters, deletion that stops at the first name a pattern rejects,
 * cleanup of a partly written file, and that stream sources fetch their data again on every read.
 */
package com.miratra.fs.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talvatra.Option;

class FileOpsTest {
    @TempDir
    Path tmp;
    Path root;

    @BeforeEach
    void tree() throws IOException {
        // createDirectories returns root/sub/deep, and two getParent calls step back to root, so
        // the whole chain exists before any file is written.
        root = Files.createDirectories(tmp.resolve("root/sub/deep")).getParent().getParent();
        // Each file holds its own relative path as content, which copiesTreeThroughFilters reads
        // back.
        for (String file : List.of("a.txt", "b.log", "sub/c.txt", "sub/deep/d.txt")) Files.writeString(root.resolve(file), file);
        Files.createDirectory(root.resolve("empty"));
    }

    /**
     * Turning paths into sorted relative names keeps the checks independent of the order in which
     * the listings return them.
     */
    static List<String> names(Path base, List<Path> paths) {
        return paths.stream().map(p -> base.relativize(p).toString()).sorted().toList();
    }

    @Test
    void listsChildrenAndTree() throws IOException {
        assertEquals(List.of("a.txt", "b.log", "empty", "sub"), names(root, FileOps.listChildren(root, null)));
        // The mapper replaces each child path, so the result names c.txt.x and deep.x even though
        // neither exists on disk.
        assertEquals(List.of("sub/c.txt.x", "sub/deep.x"),
                names(root, FileOps.listChildren(root.resolve("sub"), p -> p.resolveSibling(p.getFileName() + ".x"))));

        List<Path> all = FileOps.listTree(root, null);
        assertEquals(List.of("a.txt", "b.log", "empty", "sub", "sub/c.txt", "sub/deep", "sub/deep/d.txt"), names(root, all));
        // In listTree's result, children come before the folder that holds them: d.txt before
        // deep, and deep before sub.
        assertTrue(all.indexOf(root.resolve("sub")) > all.indexOf(root.resolve("sub/deep")));
        assertTrue(all.indexOf(root.resolve("sub/deep")) > all.indexOf(root.resolve("sub/deep/d.txt")));
    }

    @Test
    void tellsEmptyFolders() throws IOException {
        assertTrue(FileOps.isEmptyDirectory(root.resolve("empty")));
        assertFalse(FileOps.isEmptyDirectory(root.resolve("sub/deep")));
    }

    @Test
    void copiesTreeThroughFilters() throws IOException {
        Path target = tmp.resolve("copy");
        // The folder filter skips deep and everything in it, and the file filter keeps only .txt
        // files, so b.log is left out while the empty folder is still copied.
        FileOps.copyTree(root, target, dir -> !dir.endsWith("deep"), file -> file.toString().endsWith(".txt"), false);
        assertEquals(List.of("a.txt", "empty", "sub", "sub/c.txt"), names(target, FileOps.listTree(target, null)));
        assertEquals("sub/c.txt", Files.readString(target.resolve("sub/c.txt")));
    }

    @Test
    void deletesTreeOnlyWhenAllNamesMatch() {
        // b.log fails the file-name filter: the walk stops and the rest stays.
        assertFalse(FileOps.delete(root, false, new Option(".*\\.txt"), Option.DEFAULT));
        assertTrue(Files.exists(root.resolve("b.log")));
        // Deleting sub succeeds because c.txt and d.txt match the file pattern and sub and deep
        // match the folder pattern.
        assertTrue(FileOps.delete(root.resolve("sub"), false, new Option(".*\\.txt"), new Option("sub|deep")));
        assertFalse(Files.exists(root.resolve("sub")));
        // With both filters at Option.DEFAULT, everything left, b.log included, is removed along
        // with root itself.
        assertTrue(FileOps.delete(root, false, Option.DEFAULT, Option.DEFAULT));
        assertFalse(Files.exists(root));
    }

    @Test
    void cleansUpPartialFile() throws IOException {
        Path partial = root.resolve("partial");
        OutputStream stream = Files.newOutputStream(partial);
        // Running the task must delete the partial file and close the stream; the write below
        // fails only if the stream was closed.
        new CopyToFileTask("Cleaning up", stream, partial).run();
        assertFalse(Files.exists(partial));
        assertThrows(IOException.class, () -> stream.write(1));
    }

    @Test
    void streamSourcesOpenAnewOnEachRead() throws IOException {
        StreamConsumer all = in -> new String(in.readAllBytes());
        byte[] bytes = "abc".getBytes();
        StreamSource fromBytes = StreamSource.fromBytesOrNull(bytes);
        // Changing the array after the source was made changes what is read, so the source reads
        // the array itself, not a copy.
        bytes[0] = 'x';
        assertEquals("xbc", fromBytes.read(all));

        StreamSource fromPath = StreamSource.fromPathOrNull(root.resolve("a.txt"));
        // The path source opens the file when read, so it sees content written after the source
        // was made.
        Files.writeString(root.resolve("a.txt"), "changed");
        assertEquals("changed", fromPath.read(all));

        int[] created = {0};
        // Each factory call makes a stream one byte longer than the last: the first read gets no
        // bytes and the second gets one NUL, showing that the factory runs once per read.
        StreamSource fromFactory = StreamSource.fromStreamFactory(() -> new ByteArrayInputStream(new byte[created[0]++]));
        fromFactory.read(all);
        assertEquals("\0", fromFactory.read(all));
        // A null path gives a null source, not a source that fails when read.
        assertNull(StreamSource.fromPathOrNull(null));
    }
}
