package talvatra;

/** Character-range tests on token text. */
public final class Tokens {
  private Tokens() {
  }

  /** True if every character of the range is whitespace (line breaks included). */
  public static boolean isWhitespace(String text, int start, int end) {
    // An empty range counts as whitespace. Character.isWhitespace excludes non-breaking spaces.
    for (int i = start; i < end; i++) {
      if (!Character.isWhitespace(text.charAt(i))) {
        return false;
      }
    }
    return true;
  }
}
