/*
 * Reads files through ParsedFile with an EncodingDetector that falls back to ISO-8859-1, checking
 * charset detection with and without BOMs, lines that keep their separators, line-ending
 * classification as CRLF, LF or MIXED, metadata and a line mapper passed by the caller, and strict
 * decoding that fails on invalid bytes.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.miratra.fs.io.LineEnding;
import com.miratra.fs.io.StreamSource;
import com.miratra.util.io.EncodingDetector;
import com.miratra.util.io.TextMetadata;

import static java.nio.charset.StandardCharsets.*;

class ParsedFileTest {
    static final EncodingDetector LATIN1 = new EncodingDetector(ISO_8859_1);

    @TempDir
    Path tmp;

    /**
     * Writes the given BOM bytes and then the text in the given charset, always to the same f.txt,
     * replacing the previous content.
     */
    private Path write(String text, Charset charset, int... bom) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b : bom) out.write(b);
        out.write(text.getBytes(charset));
        return Files.write(tmp.resolve("f.txt"), out.toByteArray());
    }

    @Test
    void detectsEncodingAndKeepsLineSeparators() throws IOException {
        // Valid UTF-8 without a BOM is recognised as UTF-8.
        ParsedFile utf8 = ParsedFile.read(write("grüße\r\nwelt\r\n", UTF_8), LATIN1);
        assertEquals(List.of("grüße\r\n", "welt\r\n"), utf8.getLines());
        assertEquals(LineEnding.CRLF, utf8.getMetadata().lineEnding);

        // Not valid UTF-8: read in the fallback charset.
        ParsedFile latin1 = ParsedFile.read(write("grüße\nwelt", ISO_8859_1), LATIN1);
        assertEquals(List.of("grüße\n", "welt"), latin1.getLines());
        assertEquals(LineEnding.LF, latin1.getMetadata().lineEnding);

        // The BOM is not part of the text; a "\r" followed by a "\n" ending makes the endings
        // MIXED.
        ParsedFile bom = ParsedFile.read(write("ä\rb\nc", UTF_8, 0xEF, 0xBB, 0xBF), LATIN1);
        assertEquals(List.of("ä\r", "b\n", "c"), bom.getLines());
        assertEquals(LineEnding.MIXED, bom.getMetadata().lineEnding);

        // The UTF-16LE BOM selects that charset, so "€" is read correctly.
        assertEquals(List.of("€\n"), ParsedFile.read(write("€\n", UTF_16LE, 0xFF, 0xFE), LATIN1).getLines());
        // An empty file gives no lines at all.
        assertEquals(List.of(), ParsedFile.read(write("", UTF_8), LATIN1).getLines());
    }

    @Test
    void keepsKnownMetadataAndMapsLines() throws Exception {
        // A text without line breaks keeps the metadata the caller knew, e.g. from an earlier read.
        TextMetadata crlf = ParsedFile.read(write("x\r\n", UTF_8), LATIN1).getMetadata();
        // The mapper is applied to each line; it receives an Object, hence the cast.
        ParsedFile oneLine = ParsedFile.read(StreamSource.fromBytesOrNull("abc".getBytes()), LATIN1, crlf, s -> ((String) s).toUpperCase(), DecodeOptions.DEFAULT);
        assertEquals(List.of("ABC"), oneLine.getLines());
        assertSame(crlf, oneLine.getMetadata());
    }

    @Test
    void invalidBytesFailOnlyWithStrictOptions() throws Exception {
        // A UTF-8 BOM followed by a byte that is not UTF-8.
        Path broken = write("a\u00ff\n", ISO_8859_1, 0xEF, 0xBB, 0xBF);
        // The UTF-8 BOM fixes the charset, so the invalid byte turns into U+FFFD instead of making
        // the detector fall back to ISO-8859-1.
        assertEquals(List.of("a\uFFFD\n"), ParsedFile.read(broken, LATIN1).getLines());
        assertThrows(FileDecodeException.class,
                () -> ParsedFile.read(StreamSource.fromPathOrNull(broken), LATIN1, null, null, DecodeOptions.STRICT));
    }
}
