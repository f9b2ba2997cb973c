package talvatra;

/** A difference could not be computed. */
public class DiffException extends Exception {
  /**
   * Checked, so callers have to deal with a failed comparison.
   */
  public DiffException(String message) {
    super(message);
  }
}
