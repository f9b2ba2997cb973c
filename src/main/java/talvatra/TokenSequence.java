package talvatra;

import org.jetbrains.annotations.Nullable;

/**
 * A text cut into tokens: tokenStarts are the ascending start offsets, each token ends where the
 * next one starts (the last at the text's end), so the tokens cover the text from the first start.
 * The comparison reads no token kinds, so the third argument is not kept.
 */
public final class TokenSequence {
  private final String text;
  private final int[] tokenStarts;

  public TokenSequence(String text, int[] tokenStarts, @Nullable int[] tokenTypes) {
    this.text = text;
    // The starts array is kept as given, not copied.
    this.tokenStarts = tokenStarts;
  }

  public String getText() {
    return text;
  }

  public int getTokenCount() {
    return tokenStarts.length;
  }

  public int getTokenStart(int index) {
    return tokenStarts[index];
  }

  /** Visits the tokens in order; false if the visitor stopped the walk. */
  public boolean forEachToken(TokenVisitor visitor) {
    for (int i = 0; i < tokenStarts.length; i++) {
      // The last token ends at the text's end. E.g. "ab cd" with starts {0, 2} gives "ab" and "
      // cd".
      int end = i + 1 < tokenStarts.length ? tokenStarts[i + 1] : text.length();
      if (!visitor.token(text, i, tokenStarts[i], end)) {
        return false;
      }
    }
    return true;
  }
}
