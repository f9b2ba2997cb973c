package talvatra;

/**
 * Why the preview is (re)loaded, which also decides where the viewer scrolls. Constants are ordered
 * by strength: a pending mode is only replaced by a stronger one.
 */
public enum ScrollMode {
  /** Nothing pending. */
  NONE,
  /** Content cleared. */
  RESET,
  /** The hidden view became visible again; the position is kept. */
  SHOWN,
  /** A plain refresh; the position is kept. */
  NORMAL,
  /** A reload of the same item; the position is kept. */
  KEEP,
  /** A newly selected item, shown from its top. */
  IMMEDIATE,
  /** Scroll to the last change. */
  LAST,
  /** Scroll to the first change. */
  FIRST;

  public static int compare(ScrollMode a, ScrollMode b) {
    // Compares by declaration order, so reordering constants changes which pending mode wins; e.g.
    // FIRST beats KEEP.
    return Integer.compare(a.ordinal(), b.ordinal());
  }

  boolean keepsPosition() {
    // Only these three keep the scroll position; all others move or reset it.
    return this == SHOWN || this == NORMAL || this == KEEP;
  }
}
