package talvatra;

/** Told when the selection of a viewer side changes. */
public interface TextSelectionListener {

  /**
   * Called for each change, including those while dragging; see isAdjusting.
   */
  void selectionChanged(Event event);

  final class Event {
    private final boolean adjusting;

    Event(boolean adjusting) {
      this.adjusting = adjusting;
    }

    /** True while the user is still dragging the selection. */
    public boolean isAdjusting() {
      return adjusting;
    }
  }
}
