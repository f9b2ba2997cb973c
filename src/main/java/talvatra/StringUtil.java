/*
 * Static string helpers for padding and trimming, safe substrings, tokenizing and splitting,
 * literal replacement, hex and percent encoding, list joining, line-separator handling and
 * case-aware prefix checks. Most methods stand alone; the shared pieces are containsChar (used by
 * trimChars and split), replace (looped by replaceRepeatedly), appendHex and appendHexDigits (used
 * by toHex, appendHexBytes and percentEncode), and appendJoined behind joinParts. The String
 * padding and substring methods build new strings, while the StringBuffer padding overloads modify
 * and return the buffer they receive. Many @NotNull parameters and results are checked through
 * throwNotNullViolation, whose integer code picks the message and exception type. The two static
 * fields are set once in the static initializer.
 */
package talvatra;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StringUtil {
    /**
     * Lowercase digit table that appendHexDigits picks when upperCase is false; the static
     * initializer derives it by lowercasing the uppercase table.
     */
    private static final String lowerHexDigits;
    private static final ConfigKey encodingSetting;

    /**
     * Joins through appendJoined, where empty strings count as missing and middle is written only
     * when both outer parts are present: ("a","-","b") gives "a-b", ("a","-","") gives "a", and
     * (null,"-",null) gives "".
     */
    @NotNull
    public static String joinParts(@Nullable String first, @Nullable String middle, @Nullable String last) {
        String result = appendJoined(null, first, middle, last).toString();
        if (result == null)
            throwNotNullViolation(0);
        return result;
    }

    @NotNull
    public static String padRight(@NotNull String str, int width, char fill) {
        if (str == null)
            throwNotNullViolation(3);
        // A string already at the target width is returned as the same instance; a longer one
        // falls through and comes back with the same content, because padding never truncates.
        if (str.length() == width) {
            if (str == null)
                throwNotNullViolation(4);
            return str;
        }
        StringBuffer buffer = new StringBuffer(width);
        buffer.append(str);
        padRight(buffer, width, fill);
        String result = buffer.toString();
        if (result == null)
            throwNotNullViolation(5);
        return result;
    }

    /**
     * Like padRight, but the fill goes in at pos: ("ab", 5, 1, '.') inserts three dots before
     * index 1 and gives "a...b"; a pos outside the string appends instead.
     */
    @NotNull
    public static String padRightAt(@NotNull String str, int width, int pos, char fill) {
        if (str == null)
            throwNotNullViolation(6);
        if (str.length() == width) {
            if (str == null)
                throwNotNullViolation(7);
            return str;
        }
        StringBuffer buffer = new StringBuffer(width);
        buffer.append(str);
        padRightAt(buffer, width, pos, fill);
        String result = buffer.toString();
        if (result == null)
            throwNotNullViolation(8);
        return result;
    }

    @NotNull
    public static StringBuffer padRight(@NotNull StringBuffer buffer, int width, char fill) {
        if (buffer == null)
            throwNotNullViolation(9);
        // A pos of -1 always lands in padRightAt's append branch.
        return padRightAt(buffer, width, -1, fill);
    }

    /**
     * Mutates and returns the given buffer. pos is honoured only when 0 <= pos < length, so a
     * negative pos, or one at or past the end, appends. Each fill char is inserted at the same
     * pos, which pushes the earlier ones right, so all fill chars end up together just before the
     * original char at pos.
     */
    @NotNull
    public static StringBuffer padRightAt(@NotNull StringBuffer buffer, int width, int pos, char fill) {
        if (buffer == null)
            throwNotNullViolation(10);
        buffer.ensureCapacity(width);
        if (pos >= 0 && pos < buffer.length()) {
            while (buffer.length() < width)
                buffer.insert(pos, fill);
        } else {
            while (buffer.length() < width)
                buffer.append(fill);
        }
        if (buffer == null)
            throwNotNullViolation(11);
        return buffer;
    }

    @Nullable
    public static String trimEnds(@Nullable String str, @Nullable String chars, boolean trimLeft, boolean trimRight) {
        // A null string or a null character set returns str untouched.
        if (str == null || chars == null)
            return str;
        // A disabled side gets an empty set, which trimChars reads as "trim nothing here".
        String leftChars = trimLeft ? chars : "";
        String rightChars = trimRight ? chars : "";
        return trimChars(str, leftChars, rightChars);
    }

    /**
     * leftChars and rightChars are sets of characters, not substrings: ("xyaby", "xy", "y") skips
     * x and y to start 2, drops the trailing y to end 3, and gives "ab".
     */
    @NotNull
    public static String trimChars(@NotNull String str, @NotNull String leftChars, @NotNull String rightChars) {
        if (str == null)
            throwNotNullViolation(15);
        if (leftChars == null)
            throwNotNullViolation(16);
        if (rightChars == null)
            throwNotNullViolation(17);
        int len = str.length();
        int start = 0;
        if (leftChars.length() > 0) {
            while (start < len && containsChar(leftChars, str.charAt(start)))
                start++;
        }
        int end = len - 1;
        if (rightChars.length() > 0) {
            // The end >= start bound stops the right scan from crossing the left one, so a string
            // made only of trimmed characters yields "" instead of an invalid range.
            while (end >= start && containsChar(rightChars, str.charAt(end)))
                end--;
        }
        String result = str.substring(start, end + 1);
        if (result == null)
            throwNotNullViolation(18);
        return result;
    }

    /**
     * Returns exactly endIndex - startIndex chars, with positions outside str filled by spaces:
     * ("abc", -2, 2) gives "  ab" and ("abc", 1, 5) gives "bc  ". An endIndex below startIndex
     * throws IllegalArgumentException.
     */
    @NotNull
    public static String substringPadded(@NotNull String str, int startIndex, int endIndex) {
        if (str == null)
            throwNotNullViolation(25);
        if (endIndex < startIndex)
            throw new IllegalArgumentException("endIndex < startIndex (" + endIndex + "<" + startIndex + ")");
        if (startIndex == endIndex)
            return "";
        // An endIndex equal to the length also takes this path; copying char by char gives the
        // same text as substring would.
        if (startIndex < 0 || startIndex >= str.length() || endIndex >= str.length()) {
            int length = endIndex - startIndex;
            char[] buffer = new char[length];
            int index = startIndex;
            for (int i = 0; i < length; i++) {
                if (index < 0)
                    buffer[i] = ' ';
                else if (index >= str.length())
                    buffer[i] = ' ';
                else
                    buffer[i] = str.charAt(index);
                ++index;
            }
            return new String(buffer);
        } else {
            String result = str.substring(startIndex, endIndex);
            if (result == null)
                throwNotNullViolation(26);
            return result;
        }
    }

    /**
     * Clips the range to the string instead of padding: ("abc", -1, 10) gives "abc". A reversed
     * range, an end below 0, or a start at or past the length gives "".
     */
    @NotNull
    public static String substringClamped(@NotNull String str, int startIndex, int endIndex) {
        if (str == null)
            throwNotNullViolation(27);
        if (endIndex < startIndex || (endIndex < 0) || (startIndex >= str.length()))
            return "";
        if (startIndex < 0)
            startIndex = 0;
        if (endIndex >= str.length())
            endIndex = str.length();
        String result = str.substring(startIndex, endIndex);
        if (result == null)
            throwNotNullViolation(28);
        return result;
    }

    /**
     * String.trim strips chars up to and including U+0020 from both ends; a result made only of
     * such chars becomes null.
     */
    @Nullable
    public static String trimToNull(@Nullable String str) {
        if (str == null)
            return null;
        String result = nullToEmpty(str.trim());
        if (result.length() == 0)
            return null;
        return result;
    }

    /**
     * Trims as trimToNull does, but maps null and blank input to "".
     */
    @NotNull
    public static String trimToEmpty(@Nullable String str) {
        if (str == null)
            return "";
        String result = nullToEmpty(str.trim());
        if (result.length() == 0)
            return "";
        if (result == null)
            throwNotNullViolation(31);
        return result;
    }

    /**
     * True for null, for "" and for strings made only of chars that trim removes.
     */
    public static boolean isBlank(@Nullable String str) {
        return trimToNull(str) == null;
    }

    /**
     * Lazy Iterable: each iterator() call wraps a fresh StringTokenizer, so the result can be
     * walked more than once. delim is a set of delimiter chars, and adjacent delimiters produce no
     * empty tokens.
     */
    @NotNull
    public static Iterable tokens(@NotNull String str, @NotNull String delim) {
        if (str == null)
            throwNotNullViolation(32);
        if (delim == null)
            throwNotNullViolation(33);
        Iterable result = () -> new TokenIterator(new StringTokenizer(str, delim));
        if (result == null)
            throwNotNullViolation(34);
        return result;
    }

    @NotNull
    public static List split(@NotNull String str, @NotNull String delim, boolean allowEmpty) {
        if (str == null)
            throwNotNullViolation(35);
        if (delim == null)
            throwNotNullViolation(36);
        List split = new ArrayList();
        StringTokenizer tok = new StringTokenizer(str, delim, true);
        // isStart lets a leading delimiter record an empty first field. isDelim marks that the
        // previous token was a delimiter; this catches adjacent delimiters and, after the loop, a
        // trailing one.
        boolean isStart = true;
        boolean isDelim = false;
        while (tok.hasMoreTokens()) {
            final String next = tok.nextToken();
            if (next.length() == 1 && containsChar(delim, next.charAt(0))) {
                if (isStart)
                    split.add("");
                if (allowEmpty)
                    split.add(next);
                else if (isDelim)
                    split.add("");
                isDelim = true;
            } else {
                split.add(next);
                isDelim = false;
            }
            isStart = false;
        }
        if (isDelim)
            split.add("");
        if (split == null)
            throwNotNullViolation(37);
        return split;
    }

    @Nullable
    public static String internOrNull(@Nullable String str) {
        return str != null ? str.intern() : null;
    }

    /**
     * Returns str itself when it is shorter than n, otherwise its first n chars; a negative n
     * makes substring throw StringIndexOutOfBoundsException.
     */
    @NotNull
    public static String left(@NotNull String str, int n) {
        if (str == null)
            throwNotNullViolation(41);
        if (str.length() < n) {
            if (str == null)
                throwNotNullViolation(42);
            return str;
        }
        String result = str.substring(0, n);
        if (result == null)
            throwNotNullViolation(43);
        return result;
    }

    @NotNull
    public static String nullToEmpty(@Nullable String str) {
        return str != null ? str : "";
    }

    /**
     * Only null and "" map to null; whitespace-only strings are kept.
     */
    @Nullable
    public static String emptyToNull(@Nullable String str) {
        return isEmpty(str) ? null : str;
    }

    /**
     * Literal, non-overlapping replacement that scans left to right and resumes after each match,
     * so ("aaa", "aa", "b") gives "ba". Equal old and new strings return mainString itself.
     */
    @NotNull
    public static String replace(@NotNull String mainString, @NotNull String oldString, @NotNull String newString) {
        if (mainString == null)
            throwNotNullViolation(53);
        if (oldString == null)
            throwNotNullViolation(54);
        if (newString == null)
            throwNotNullViolation(55);
        if (Objects.equals(oldString, newString)) {
            if (mainString == null)
                throwNotNullViolation(56);
            return mainString;
        }
        int i = 0;
        // The 5/4 capacity is only a size guess; the builder grows as needed.
        StringBuilder sb = new StringBuilder(mainString.length() * 5 / 4);
        while (true) {
            int j = mainString.indexOf(oldString, i);
            if (j < 0)
                break;
            sb.append(mainString, i, j);
            sb.append(newString);
            i = j + oldString.length();
        }
        sb.append(mainString, i, mainString.length());
        String result = sb.toString();
        if (result == null)
            throwNotNullViolation(57);
        return result;
    }

    /**
     * Reapplies replace until a pass changes nothing, which also catches matches that replacement
     * creates: ("aaaa", "aa", "a") goes to "aa", then "a", then stops.
     */
    @NotNull
    public static String replaceRepeatedly(@NotNull String mainString, @NotNull String oldString, @NotNull String newString) {
        if (mainString == null)
            throwNotNullViolation(58);
        if (oldString == null)
            throwNotNullViolation(59);
        if (newString == null)
            throwNotNullViolation(60);
        String prev;
        do {
            prev = mainString;
            mainString = replace(mainString, oldString, newString);
        } while (!Objects.equals(prev, mainString));
        if (mainString == null)
            throwNotNullViolation(61);
        return mainString;
    }

    /**
     * True only for a non-empty string whose every char is c; "" gives false.
     */
    public static boolean consistsOf(@NotNull String str, char c) {
        if (str == null)
            throwNotNullViolation(63);
        if (str.length() == 0)
            return false;
        int i = str.length();
        while (i-- > 0) {
            if (str.charAt(i) != c)
                return false;
        }
        return true;
    }

    public static boolean containsChar(@NotNull String str, char chr) {
        if (str == null)
            throwNotNullViolation(65);
        return str.indexOf(chr) >= 0;
    }

    /**
     * Same answer as indexOf on a String, found by scanning the builder from its end.
     */
    public static boolean containsChar(@NotNull StringBuilder str, char chr) {
        if (str == null)
            throwNotNullViolation(66);
        int i = str.length();
        while (i-- > 0) {
            if (str.charAt(i) == chr)
                return true;
        }
        return false;
    }

    public static boolean contains(@NotNull String str, @NotNull String value) {
        if (str == null)
            throwNotNullViolation(67);
        if (value == null)
            throwNotNullViolation(68);
        return str.indexOf(value) >= 0;
    }

    /**
     * Fixed-width uppercase hex of the low 4*digits bits: toHex(0x1F, 4) gives "001F", and
     * toHex(0x12345, 4) gives "2345" because higher digits are dropped.
     */
    @NotNull
    public static String toHex(long value, int digits) {
        StringBuilder sb = new StringBuilder(digits);
        appendHex(value, digits, sb);
        String result = sb.toString();
        if (result == null)
            throwNotNullViolation(69);
        return result;
    }

    public static void appendHex(long value, int digits, @NotNull StringBuilder sb) {
        if (sb == null)
            throwNotNullViolation(70);
        appendHexDigits(value, digits, true, sb);
    }

    /**
     * Takes the least significant nibble first and inserts every digit at the builder's length on
     * entry, so each later, more significant digit lands left of the earlier ones. >>= is an
     * arithmetic shift, so a negative value keeps giving F: appendHex(-1, 4, sb) appends "FFFF". A
     * digits of 0 or less appends nothing.
     */
    public static void appendHexDigits(long value, int digits, boolean upperCase, @NotNull StringBuilder sb) {
        if (sb == null)
            throwNotNullViolation(71);
        String digitString = upperCase ? "0123456789ABCDEF" : lowerHexDigits;
        int offset = sb.length();
        for (int i = 0; i < digits; ++i) {
            int digitValue = (int) (value & 0xF);
            value >>= 4;
            char digit = digitString.charAt(digitValue);
            sb.insert(offset, digit);
        }
    }

    /**
     * Writes each byte read up to end of stream as two uppercase hex digits, so bytes 0x0A and
     * 0xFF give "0A FF"; read failures propagate as IOException.
     */
    public static StringBuilder appendHexBytes(InputStream in, StringBuilder sb) throws IOException {
        // afterFirst is true once a byte has been written; it puts a single space between bytes
        // and none before the first or after the last.
        boolean afterFirst = false;
        for (int b = in.read(); b != -1; b = in.read()) {
            if (afterFirst)
                sb.append(" ");
            appendHex(b, 2, sb);
            afterFirst = true;
        }
        return sb;
    }

    /**
     * Reuses the stream version through a ByteArrayInputStream; the checked IOException is
     * rewrapped in UntranslatedException, so this overload declares none.
     */
    public static StringBuilder appendHexBytes(byte[] bytes, StringBuilder sb) {
        try {
            return appendHexBytes(new ByteArrayInputStream(bytes), sb);
        } catch (IOException e) {
            throw new UntranslatedException(e);
        }
    }

    /**
     * Counts every occurrence of delim, scanning from the end; an empty sequence gives 0.
     */
    public static int countChar(@NotNull CharSequence text, char delim) {
        if (text == null)
            throwNotNullViolation(72);
        int count = 0;
        int i = text.length();
        while (i-- > 0) {
            if (text.charAt(i) == delim)
                count++;
        }
        return count;
    }

    /**
     * Uppercases only the first char and keeps the rest; an empty string makes charAt(0) throw
     * StringIndexOutOfBoundsException.
     */
    @NotNull
    public static String capitalize(@NotNull String text) {
        if (text == null)
            throwNotNullViolation(82);
        String result = Character.toUpperCase(text.charAt(0)) + text.substring(1);
        if (result == null)
            throwNotNullViolation(83);
        return result;
    }

    public static void appendList(@NotNull Collection list, @NotNull StringBuilder sb) {
        if (list == null)
            throwNotNullViolation(84);
        if (sb == null)
            throwNotNullViolation(85);
        // The converter casts each element to String, so a non-String element raises
        // ClassCastException partway through appending.
        appendList(list, sb, o -> (String) o);
    }

    /**
     * Joins in English list style with no comma before the last item: [a, b, c] gives "a, b and
     * c", [a, b] gives "a and b", and an empty collection appends nothing. The " and " choice
     * compares the running index with list.size(), so the size must match the number of items
     * iterated.
     */
    public static void appendList(@NotNull Collection list, @NotNull StringBuilder sb, @NotNull ToStringConverter convertTo) {
        if (list == null)
            throwNotNullViolation(86);
        if (sb == null)
            throwNotNullViolation(87);
        if (convertTo == null)
            throwNotNullViolation(88);
        int i = 0;
        for (Object o : list) {
            if (i > 0)
                if (i == list.size() - 1)
                    sb.append(" and ");
                else
                    sb.append(", ");
            sb.append(convertTo.toString(o));
            ++i;
        }
    }

    public static boolean isEmpty(@Nullable String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Percent-encodes the UTF-8 bytes, so "a b" gives "a%20b" and "é" (UTF-8 C3 A9) gives
     * "%C3%A9". Every Java platform supports UTF-8; the catch exists only because getBytes
     * declares the checked exception.
     */
    @NotNull
    public static String urlEncode(@NotNull String string) {
        if (string == null)
            throwNotNullViolation(89);
        byte[] bytes = null;
        try {
            bytes = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UntranslatedException(e);
        }
        return percentEncode(bytes);
    }

    /**
     * Bytes accepted by isUnreservedByte are copied as chars, and every other byte becomes % plus
     * two uppercase hex digits; three chars per byte covers the worst case.
     */
    @NotNull
    public static String percentEncode(byte[] bytes) {
        final StringBuilder encoded = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            if (isUnreservedByte(b))
                encoded.append((char) b);
            else {
                encoded.append('%');
                // A byte above 0x7F widens to a negative long, but appendHex keeps only the low 8
                // bits, so 0xC3 still prints as "C3".
                appendHex(b, 2, encoded);
            }
        }
        String result = encoded.toString();
        if (result == null)
            throwNotNullViolation(90);
        return result;
    }

    /**
     * Bytes are signed, so every non-ASCII byte is negative and fails the first test. Reserved
     * chars such as '&', '+', '/', ':', '=', '@' and '$' stay literal, while '?', '#', '%', ';',
     * '<', '>' and '"' are encoded.
     */
    private static boolean isUnreservedByte(byte b) {
        if (b <= 0x20 || b >= 0x7f) //Reject control characters, space, DEL and non-7bit-ASCII bytes
            return false;
        if (b >= '&' && b <= ':')
            return true; //&'()*+,-./0-9:
        if (b == '!' || b == '$' || b == '=' || b == '_' || b == '~')
            return true; //Special other "unreserved" characters
        if (b >= '@' && b <= 'Z')
            return true; //@ and A-Z
        if (b >= 'a' && b <= 'z')
            return true; //a-z
        return false;
    }

    @NotNull
    public static String repeat(@NotNull String str, int repeats) {
        if (str == null)
            throwNotNullViolation(91);
        // Negative counts are rejected through Checks.check; ("ab", 3) gives "ababab".
        Checks.check(repeats >= 0, "Negative repeats argument: " + repeats);
        if (repeats == 0)
            return "";
        if (repeats == 1) {
            if (str == null)
                throwNotNullViolation(92);
            return str;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < repeats; ++i)
            builder.append(str);
        String s = builder.toString();
        if (s == null)
            throwNotNullViolation(93);
        return s;
    }

// ---------------------------------------------------------------------------------------------------------------------------------
//         LINE SEPARATOR SUPPORT
// ---------------------------------------------------------------------------------------------------------------------------------

    public static List splitLines(String text, boolean includeSeparators) {
        //Split on all types of line separator, except three-character combinations like "\n\r\n"

        ArrayList result = new ArrayList();
        // Produces text pieces, with separator pieces between them when includeSeparators is set;
        // the list always ends with a text piece, which may be "". "a\r\nb" gives [a, \r\n, b], or
        // [a, b] without separators; "a\n" gives [a, \n, ""]; "" gives [""].
        int start = 0;
        // afterCR means the previous char was a \r whose separator has not been written yet; the
        // text before it is already added, and the next char decides between "\r\n" and a lone
        // "\r".
        boolean afterCR = false;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\r') {
                if (afterCR) {
                    //Text contains ...\r\r...
                    if (includeSeparators)
                        result.add("\r");
                    // "a\r\rb" gives [a, \r, "", \r, b], or [a, "", b] without separators: the
                    // second \r closes an empty line, and afterCR stays set for it.
                    result.add("");
                    start = i + 1;
                } else {
                    //\r appears first or after non-\r
                    result.add(text.substring(start, i));
                    start = i + 1;
                    afterCR = true;
                }
            } else if (c == '\n') {
                if (afterCR) {
                    //Text contains ...\r\n...
                    if (includeSeparators)
                        result.add("\r\n");
                    start = i + 1;
                    afterCR = false;
                } else {
                    //\n appears first or after non-\r
                    result.add(text.substring(start, i));
                    if (includeSeparators)
                        result.add("\n");
                    start = i + 1;
                }
            } else {
                if (afterCR) {
                    //\r appears in middle of text
                    if (includeSeparators)
                        result.add("\r");
                    // Restarting at i keeps the current char as the first char of the next line.
                    start = i;
                    afterCR = false;
                }
            }
        }
        // A \r at the very end is still pending, so it is flushed before the final, here empty,
        // text piece.
        if (afterCR && includeSeparators)
            result.add("\r");
        result.add(text.substring(start));
        return result;
    }

    public static String normalizeLineSeparators(@NotNull String text) {
        if (text == null)
            throwNotNullViolation(94);
        // Order matters: replacing "\r\n" first turns "a\r\nb" into "a\nb"; replacing "\r" first
        // would give "a\n\nb".
        return text.replace("\r\n", "\n").replace("\r", "\n");
    }

// ---------------------------------------------------------------------------------------------------------------------------------
//         CASE INSENSITIVE STRING SUPPORT
// ---------------------------------------------------------------------------------------------------------------------------------

    public static boolean startsWith(String text, String prefix, boolean caseInsense) {
        // Locale.US keeps the result independent of the default locale. If lowercasing changes
        // either length (in Java U+0130 lowercases to two chars), the original strings are
        // compared case-sensitively instead.
        if (caseInsense) {
            String textLower = text.toLowerCase(Locale.US);
            String prefixLower = prefix.toLowerCase(Locale.US);
            if (textLower.length() == text.length() && prefixLower.length() == prefix.length()) {
                //Neither lowercase operation changed length, so switch to lowercase mode
                text = textLower;
                prefix = prefixLower;
            }
        }
        return text.startsWith(prefix);
    }

    /**
     * Matches text against the start of template. An uppercase char in text must equal the
     * template char exactly, and any other char must equal the template char lowercased. So "get"
     * matches "GetName", while "gN" fails on "getName" because 'N' is compared with 'e'. Text
     * longer than template gives false; empty text gives true.
     */
    public static boolean matchesCasePattern(String text, String template) {
        int len = text.length();
        if (template.length() < len)
            return false;
        for (int i = 0; i < len; i++) {
            char textChar = text.charAt(i);
            char templateChar = template.charAt(i);
            if (Character.isUpperCase(textChar)) {
                if (templateChar != textChar)
                    return false;
            } else {
                if (textChar != Character.toLowerCase(templateChar))
                    return false;
            }
        }
        return true;
    }

    /**
     * Reports the separator at the very end of text, testing "\r\n" before a plain "\n"; gives ""
     * when there is none.
     */
    public static String lineSeparatorOf(String text) {
        if (text.endsWith("\n")) {
            if (text.endsWith("\r\n"))
                return "\r\n";
            return "\n";
        } else if (text.endsWith("\r"))
            return "\r";
        return "";
    }

    /**
     * Pieces alternate between the text before a match and the match itself, and end with the rest
     * after the last match, so the size is odd: ("a1b22", \d+) gives [a, 1, b, 22, ""].
     */
    public static List splitByPattern(String value, Pattern pattern) {
        final Matcher matcher = pattern.matcher(value);
        int lastEnd = 0;
        final List result = new ArrayList();
        while (matcher.find()) {
            final int start = matcher.start();
            final int end = matcher.end();
            result.add(value.substring(lastEnd, start));
            result.add(value.substring(start, end));
            lastEnd = end;
        }
        result.add(value.substring(lastEnd));
        return result;
    }

    public static boolean isHighSurrogateAt(String value, int pos) {
        // A pos outside the string makes charAt throw StringIndexOutOfBoundsException.
        return Character.isHighSurrogate(value.charAt(pos));
    }

    static {
        // Runs once at class initialization, before any static method can read these fields.
        lowerHexDigits = "0123456789ABCDEF".toLowerCase();
        encodingSetting = ConfigKeys.get("q.core.encoding");
    }

    /**
     * Creates a buffer when none is given. Empty sides are turned into null first, so junction is
     * written only between two non-empty sides.
     */
    @NotNull
    private static StringBuffer appendJoined(@Nullable StringBuffer buffer, @Nullable String left, @Nullable String junction, @Nullable String right) {
        if (buffer == null)
            buffer = new StringBuffer();
        if (left != null && left.length() == 0)
            left = null;
        if (right != null && right.length() == 0)
            right = null;
        if (left != null) {
            buffer.append(left);
            if (right != null && junction != null)
                buffer.append(junction);
        }
        if (right != null)
            buffer.append(right);
        if (buffer == null)
            throwNotNullViolation(98);
        return buffer;
    }

    private static void throwNotNullViolation(int i) {
        String s = "Argument %s for @NotNull parameter must not be null";
        switch (i) {
            default:
                s = "@NotNull method must not return null";
                break;
            // 71 is appendHexDigits' fourth parameter, sb, so it formats position 3.
            case 71:
                s = String.format(s, new Object[] {"3"});
                break;
            case 2:
            case 3:
            case 6:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
            case 29:
            case 32:
            case 35:
            case 38:
            case 41:
            case 44:
            case 48:
            case 52:
            case 53:
            case 58:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 72:
            case 73:
            case 75:
            case 77:
            case 79:
            case 82:
            case 84:
            case 86:
            case 89:
            case 91:
            case 94:
            case 95:
            case 99:
                s = String.format(s, new Object[] {"0"});
                break;
            case 13:
            case 16:
            case 20:
            case 22:
            case 33:
            case 36:
            case 39:
            case 54:
            case 59:
            case 68:
            case 78:
            case 85:
            case 87:
                s = String.format(s, new Object[] {"1"});
                break;
            case 17:
            case 45:
            case 49:
            case 50:
            case 51:
            case 55:
            case 60:
            case 70:
            case 88:
                s = String.format(s, new Object[] {"2"});
                break;
        }
        RuntimeException ex;
        switch (i) {
            default:
                ex = new IllegalStateException(s);
                break;
            case 71:
            case 2:
            case 3:
            case 6:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
            case 29:
            case 32:
            case 35:
            case 38:
            case 41:
            case 44:
            case 48:
            case 52:
            case 53:
            case 58:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 72:
            case 73:
            case 75:
            case 77:
            case 79:
            case 82:
            case 84:
            case 86:
            case 89:
            case 91:
            case 94:
            case 95:
            case 99:
            case 13:
            case 16:
            case 20:
            case 22:
            case 33:
            case 36:
            case 39:
            case 54:
            case 59:
            case 68:
            case 78:
            case 85:
            case 87:
            case 17:
            case 45:
            case 49:
            case 50:
            case 51:
            case 55:
            case 60:
            case 70:
            case 88:
                ex = new IllegalArgumentException(s);
                break;
        }
        throw ex;
    }
}
