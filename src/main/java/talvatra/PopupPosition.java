package talvatra;

/** Where a message popup appears over its anchor control. */
public enum PopupPosition {
  /**
   * Only these two halves exist; there is no centred or full position.
   */
  TOP_HALF, BOTTOM_HALF
}
