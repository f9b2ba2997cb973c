package talvatra;

/** Where the focus goes after the viewer copied text. */
public enum FocusChange {
  /**
   * This is the only constant, so every supplier that answers with a constant returns it.
   */
  FOCUS_CHANGED_EDITOR
}
