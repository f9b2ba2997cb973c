package talvatra;

/** Splits a text into tokens for in-line (word) differences. */
public interface Tokenizer {
  /**
   * Returns the start offset of each token in order. Tokens cover the text without gaps: each ends
   * where the next starts, the last at the text's end; an empty text has no tokens.
   */
  int[] tokenize(String text);
}
