package talvatra;

import java.util.Arrays;

/**
 * A run of word characters (letters and digits) is one token, and so is a run of blanks; every
 * other character, line breaks included, is a token of its own.
 */
public class AlphanumericTokenizer implements Tokenizer {
  private static final int WORD = 0;
  private static final int BLANK = 1;
  private static final int OTHER = 2;

  @Override
  public int[] tokenize(String text) {
    // There is at most one token per character, so the array is sized to the text and trimmed at
    // the end.
    int[] starts = new int[text.length()];
    int count = 0;
    int previous = -1;
    for (int i = 0; i < text.length(); i++) {
      int kind = kindOf(text.charAt(i));
      // Each OTHER character starts a token even right after another, e.g. "ab..c" gives starts
      // [0, 2, 3, 4].
      if (kind != previous || kind == OTHER) {
        starts[count++] = i;
      }
      previous = kind;
    }
    return Arrays.copyOf(starts, count);
  }

  /**
   * Subclasses may widen what counts as a word character.
   */
  protected boolean isWordChar(char c) {
    return Character.isLetterOrDigit(c);
  }

  private int kindOf(char c) {
    if (isWordChar(c)) {
      return WORD;
    }
    // Line breaks are kept out of BLANK so that each becomes a token of its own.
    return c != '\n' && c != '\r' && Character.isWhitespace(c) ? BLANK : OTHER;
  }
}
