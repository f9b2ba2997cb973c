package talvatra;

/** Receives the tokens of a TokenSequence in order; returning false stops the walk. */
public interface TokenVisitor {
  /**
   * end is exclusive and equals the next token's start.
   */
  boolean token(String text, int index, int start, int end);
}
