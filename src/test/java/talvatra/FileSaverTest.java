/*
 * Checks that FileSaver writes a TextLines document in a given encoding and line-ending style: the
 * content of an existing file is replaced while its POSIX permissions stay and no temporary file
 * is left behind, line separators are rewritten or kept as given, text that the encoding cannot
 * represent is written as UTF-8, and an instance saves to its own path in its own encoding.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.miratra.common.io.EolStyle;
import com.miratra.common.io.FileInfo;
import com.miratra.common.io.TextEncoding;

class FileSaverTest {
    static final TextEncoding LATIN1 = new TextEncoding(StandardCharsets.ISO_8859_1);

    @TempDir
    Path tmp;

    /**
     * Wraps the strings in a LineSource; each string carries its own separator, or none for a last
     * line without one.
     */
    static TextLines lines(String... lines) {
        return TextLines.fromSource(new LineSource() {
            public int getLineCount() {
                return lines.length;
            }

            public String getLine(int line) {
                return lines[line];
            }
        });
    }

    @Test
    void writeFileReplacesContentKeepsPermissionsAndLeavesNoTempFile() throws IOException {
        Path file = Files.writeString(tmp.resolve("f.txt"), "old content");
        Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rw-r-----"));
        // With CRLF, both "\n" and "\r\n" become "\r\n", and the last line "c" gets no separator
        // added.
        FileSaver.writeFile(file, lines("gr\u00fc\u00df\n", "b\r\n", "c"), LATIN1, EolStyle.CRLF);
        assertArrayEquals("gr\u00fc\u00df\r\nb\r\nc".getBytes(StandardCharsets.ISO_8859_1), Files.readAllBytes(file));
        assertEquals("rw-r-----", PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));
        assertEquals(List.of(file), Files.list(tmp).toList());

        // KEEP writes each line's own separator unchanged, including the lone "\r".
        FileSaver.writeFile(file, lines("a\r\n", "b\r", "c\n"), LATIN1, EolStyle.KEEP);
        assertEquals("a\r\nb\rc\n", Files.readString(file, StandardCharsets.ISO_8859_1));
    }

    @Test
    void writeFileFallsBackToUtf8ForUnmappableText() throws IOException {
        Path file = tmp.resolve("new.txt");
        // The euro sign has no ISO-8859-1 byte; it comes after more than a buffer's worth of text.
        String longLine = "x".repeat(10000) + "\n";
        // The whole file comes out as UTF-8 even though the unmappable character appears only
        // after 10000 characters.
        FileSaver.writeFile(file, lines(longLine, "5 \u20ac\n"), LATIN1, EolStyle.LF);
        assertEquals(longLine + "5 \u20ac\n", Files.readString(file, StandardCharsets.UTF_8));
    }

    @Test
    void saveWritesToItsOwnPathInItsOwnEncoding() throws IOException {
        Path file = tmp.resolve("s.txt");
        FileInfo info = new FileInfo(0, 0);
        FileSaver saver = new FileSaver(file, LATIN1, info);
        saver.save(lines("\u00e4\r\n", "b"), EolStyle.LF);
        // The document's "\r\n" becomes "\n", and "ä" is the single byte 0xE4 in ISO-8859-1.
        assertArrayEquals(new byte[] {(byte) 0xE4, '\n', 'b'}, Files.readAllBytes(file));
        assertSame(info, saver.getFileInfo());
    }
}
