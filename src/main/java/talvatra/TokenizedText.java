/*
 * Holds one side's tokens, their interned symbols, the merged text, the line-start token indexes
 * and a blank-line count. Its lookups fall back to the text length when an index is past the last
 * token.
 */
package talvatra;

public class TokenizedText {
  private final TokenSequence tokens;
  private final int tokenCount;
  final int[] symbols;
  private final String text;
  private final int length;
  final int[] lineStarts;
  private final int blankLines;

  /**
   * symbols must have one entry per token; the constructor checks this.
   */
  protected TokenizedText(TokenSequence tokens, int[] symbols, String text, int[] lineStarts, int blank) {
    Checks.check(tokens.getTokenCount() == symbols.length);

    this.tokens = tokens;
    this.tokenCount = tokens.getTokenCount();
    this.symbols = symbols;
    this.text = text;
    this.length = text.length();
    this.lineStarts = lineStarts;
    this.blankLines = blank;
  }

  public TokenSequence getTokens() {
    return this.tokens;
  }

  public int getStart(int index) {
    // An index at or past tokenCount returns the text length, so getStart(tokenCount) marks the
    // end of the text.
    return index < this.tokenCount ? this.tokens.getTokenStart(index) : this.length;
  }

  public int getEnd(int index) {
    // A token ends where the next one starts, and the last token ends at the text length.
    return index < this.tokenCount - 1 ? this.tokens.getTokenStart(index + 1) : this.length;
  }

  public String getText() {
    return this.text;
  }

  public int getBlankLineCount() {
    return this.blankLines;
  }

  public int getLineOffset(int index) {
    // Past the end it returns the number of line starts, not a text offset; for example, with
    // three starts, index 5 gives 3.
    return index < this.lineStarts.length ? this.lineStarts[index] : this.lineStarts.length;
  }
}
