package talvatra;

/** What a TokenInterner disregards when it decides whether two token texts are the same. */
public final class InternerOptions {
  final boolean ignoreCase;
  final boolean ignoreWhitespaceChanges;
  final boolean ignoreAllWhitespace;
  final boolean ignoreLineSeparators;

  public InternerOptions(boolean ignoreCase, boolean ignoreWhitespaceChanges, boolean ignoreAllWhitespace, boolean ignoreLineSeparators) {
    this.ignoreCase = ignoreCase;
    this.ignoreWhitespaceChanges = ignoreWhitespaceChanges;
    this.ignoreAllWhitespace = ignoreAllWhitespace;
    this.ignoreLineSeparators = ignoreLineSeparators;
  }

  /**
   * The text that stands for the range: line separators dropped, whitespace runs removed or made
   * one space (and trimmed at both ends), lower-cased, as the flags say.
   */
  public String normalize(String text, int start, int end) {
    // Only separators at the end of the range are dropped; ones inside it stay.
    if (ignoreLineSeparators) {
      while (end > start && TextComparison.isNewline(text.charAt(end - 1))) {
        end--;
      }
    }
    String s = text.substring(start, end);
    if (ignoreAllWhitespace || ignoreWhitespaceChanges) {
      StringBuilder sb = new StringBuilder(s.length());
      boolean space = false;
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        // Newlines do not count as whitespace here, so they are kept and never become a space.
        if (Character.isWhitespace(c) && !TextComparison.isNewline(c)) {
          space = true;
          continue;
        }
        // A run becomes one space only between kept characters: leading runs (sb still empty) and
        // trailing runs vanish, so "  a \t b " gives "a b"; a run before a newline is dropped too.
        if (space && !ignoreAllWhitespace && sb.length() > 0 && !TextComparison.isNewline(c)) {
          sb.append(' ');
        }
        space = false;
        sb.append(c);
      }
      s = sb.toString();
    }
    // String.toLowerCase() uses the default locale.
    return ignoreCase ? s.toLowerCase() : s;
  }
}
