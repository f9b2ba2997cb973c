package talvatra;

/** Called regularly by long computations; throws once the work is to stop. */
public interface CancelCheck {
  /**
   * Work stops by letting the CancelledException propagate to the caller.
   */
  void check() throws CancelledException;
}
