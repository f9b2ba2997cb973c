/*
 * Checks how TextLines separates a line from its trailing line-break run, and that a TextLines
 * copy doesn't follow later changes to the source array.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TextLinesTest {
    @Test
    void splitsLineFromItsSeparator() {
        for (String line : new String[] {"a\r\n", "a\r", "a", "", "a\n\r\n"}) {
            assertEquals(line, TextLines.trimEol(line) + TextLines.getEol(line));
        }
        assertEquals("a", TextLines.trimEol("a\n\r\n"));
        assertTrue(TextLines.endsWithEol("a\r"));
        // Only a break at the very end counts.
        assertFalse(TextLines.endsWithEol("a\r "));

        String[] lines = {"one\n", "two"};
        TextLines copy = FileSaverTest.lines(lines);
        lines[0] = "changed";
        assertEquals(2, copy.getLineCount());
        assertEquals("one\n", copy.getLine(0));
    }
}
