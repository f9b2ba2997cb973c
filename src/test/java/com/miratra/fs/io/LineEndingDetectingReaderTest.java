/*
 * Tests the classification of text by its line breaks, and a reader that passes the text through
 * unchanged while counting lines and columns. Asking the reader for its line ending settles the
 * last break and closes it for further reading.
 */
package com.miratra.fs.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.StringReader;

import org.junit.jupiter.api.Test;

import talvatra.UntranslatedException;

class LineEndingDetectingReaderTest {
    @Test
    void classifiesLineEndings() {
        assertEquals(LineEnding.CRLF, LineEndingDetectingReader.detect("a\r\nb\r\n"));
        assertEquals(LineEnding.LF, LineEndingDetectingReader.detect("a\nb"));
        assertEquals(LineEnding.CR, LineEndingDetectingReader.detect("a\rb\r"));
        // A lone CR followed by a CRLF counts as MIXED, not as CR.
        assertEquals(LineEnding.MIXED, LineEndingDetectingReader.detect("a\r\r\n"));
        assertEquals(LineEnding.NONE, LineEndingDetectingReader.detect("abc"));
    }

    @Test
    void countsBreaksInMixedTextPassedThrough() throws IOException {
        LineEndingDetectingReader reader = new LineEndingDetectingReader(new StringReader("ab\r\ncd\rx\nyz\r"));
        char[] buffer = new char[64];
        assertEquals("ab\r\ncd\rx\nyz\r", new String(buffer, 0, reader.read(buffer, 0, buffer.length)));
        // The trailing CR is pending until detection finishes.
        assertEquals(3, reader.getLineCount());
        // Column 2 counts y and z, the characters after the last break counted so far.
        assertEquals(2, reader.getColumn());
        assertEquals(LineEnding.MIXED, reader.getLineEnding());
        // Asking for the ending settles the held-back CR, so the count goes from 3 to 4.
        assertEquals(4, reader.getLineCount());

        // Detection ends the reader: a character read afterwards throws.
        LineEndingDetectingReader partial = new LineEndingDetectingReader(new StringReader("a\nb"));
        // The two reads take 'a' and the LF; b is still unread when the ending is asked for.
        partial.read();
        partial.read();
        assertEquals(LineEnding.LF, partial.getLineEnding());
        assertThrows(UntranslatedException.class, partial::read);
    }
}
