package talvatra;

/** Marks extra lines of one side of the preview, for the inputs it claims. */
public interface LineHighlighter {

  /**
   * Decides whether isHighlighted is consulted for that input and side.
   */
  boolean appliesTo(Object input, DiffSide side);

  /** Whether the 0-based line of the side's document is highlighted. */
  boolean isHighlighted(int line);
}
