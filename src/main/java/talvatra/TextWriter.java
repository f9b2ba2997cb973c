package talvatra;

import java.io.IOException;
import java.io.Writer;

import com.miratra.common.io.EolStyle;

public final class TextWriter {
  private TextWriter() {
  }

  /**
   * Writes the lines, giving each line that ends with a separator the style's separator. Encoding
   * errors of the writer (CharacterCodingException) pass through.
   */
  public static void write(TextLines lines, Writer out, EolStyle eolStyle) throws IOException {
    for (int i = 0; i < lines.getLineCount(); i++) {
      String line = lines.getLine(i);
      String eol = TextLines.getEol(line);
      // The line is written without its separator. A last line that has no separator is written as
      // it is.
      out.write(line, 0, line.length() - eol.length());
      if (!eol.isEmpty()) {
        // A style without a separator keeps each line's own, so mixed line endings survive.
        out.write(eolStyle.separator != null ? eolStyle.separator : eol);
      }
    }
  }
}
