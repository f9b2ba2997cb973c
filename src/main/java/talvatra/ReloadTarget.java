package talvatra;

/** Which sides a reload of the viewer's content concerns. */
public enum ReloadTarget {
  /**
   * The only constant: every reload here concerns both sides.
   */
  BOTH
}
