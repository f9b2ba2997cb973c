/*
 * A list of lines copied from a LineSource, plus static helpers that separate a line's trailing \r
 * and \n characters from its content.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

public class TextLines {
  private final List lines;

  public static TextLines fromSource(final LineSource source) {
    final List lines = new ArrayList(source.getLineCount());
    for (int i = 0; i < source.getLineCount(); i++) {
      lines.add(source.getLine(i));
    }

    return new TextLines(lines);
  }

  public static String trimEol(String line) {
    int length = line.length();
    // Strips the whole run of trailing \r and \n characters, so "a\r\n" and "a\n\n" both give "a".
    while ((length > 0) && (isEolChar(line.charAt(length - 1)))) {
      --length;
    }

    // Returns the same string instance when nothing was stripped.
    if (length >= line.length()) {
      return line;
    }
    return line.substring(0, length);
  }

  /**
   * Returns the stripped suffix instead: "a\r\n" gives "\r\n", and a line without an end-of-line
   * suffix gives the empty string.
   */
  public static String getEol(String line) {
    int length = line.length();
    while ((length > 0) && (isEolChar(line.charAt(length - 1)))) {
      --length;
    }

    if (length >= line.length()) {
      return "";
    }
    return line.substring(length);
  }

  public static boolean isEolChar(char c)
  {
    return (c == '\r') || (c == '\n');
  }

  public static boolean endsWithEol(String line) {
    return (line.endsWith("\n")) || (line.endsWith("\r\n")) || (line.endsWith("\r"));
  }

  private TextLines(List lines) {
    this.lines = lines;
  }

  public int getLineCount() {
    return this.lines.size();
  }

  public String getLine(int index) {
    return (String)this.lines.get(index);
  }
}
