package talvatra;

/** Whether changed lines are also compared word by word. */
public enum DiffComparison {
  LINES, WORDS;

  public boolean isDetailed() {
    // Only WORDS asks for in-line differences.
    return this == WORDS;
  }
}
