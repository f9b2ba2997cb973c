/*
 * Pins down StringUtil's text helpers by checking fixed inputs against exact expected strings and
 * lists.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class StringUtilTest {
    @Test
    void splitsFieldsAndLines() {
        // Without separators every field is kept, so the leading, middle and trailing empty fields
        // all appear.
        assertEquals(List.of("", "a", "", "b", ""), StringUtil.split(",a,,b,", ",", false));
        // With separators, each separator becomes its own element, and no empty field is inserted
        // between adjacent ones.
        assertEquals(List.of("a", ",", ",", "b"), StringUtil.split("a,,b", ",", true));
        assertEquals(List.of("a", "\r\n", "b", "\r\n", ""), StringUtil.splitLines("a\r\nb\r\n", true));
        // CR LF counts as one break and each lone CR as another, which leaves two empty lines at
        // the end.
        assertEquals(List.of("a", "b", "", ""), StringUtil.splitLines("a\r\nb\r\r", false));
    }

    @Test
    void padsTrimsAndCuts() {
        assertEquals("a..b", StringUtil.padRightAt("ab", 4, 1, '.'));
        assertEquals("abcde", StringUtil.padRight("abcde", 3, '.'));
        assertEquals("", StringUtil.trimChars("xyx", "xy", "xy"));
        // Positions outside the string, here -1 and 2, come back as spaces.
        assertEquals(" ab ", StringUtil.substringPadded("ab", -1, 3));
        assertEquals("a", StringUtil.joinParts("a", "-", ""));
    }

    @Test
    void replacesEncodesAndJoins() {
        // Replacement repeats until no match is left: aaaa, then aa, then a.
        assertEquals("a", StringUtil.replaceRepeatedly("aaaa", "aa", "a"));
        assertEquals("a%20%C3%A4%25/~", StringUtil.urlEncode("a \u00e4%/~"));
        assertEquals("FF 00", StringUtil.appendHexBytes(new byte[] {-1, 0}, new StringBuilder()).toString());
        StringBuilder sb = new StringBuilder();
        StringUtil.appendList(List.of("a", "b", "c"), sb);
        assertEquals("a, b and c", sb.toString());
        assertThrows(IllegalArgumentException.class, () -> StringUtil.repeat("a", -1));
        assertTrue(StringUtil.startsWith("Hello", "hE", true));
    }
}
