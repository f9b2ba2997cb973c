package talvatra;

/** How a side's document is shown; the text sides of the preview have no special type. */
public enum DocumentType {
  /**
   * The only value, so every side is treated the same way.
   */
  NONE
}
