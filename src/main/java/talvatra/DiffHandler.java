package talvatra;

public final class DiffHandler {
  /**
   * Ignores its arguments; each call returns a new handler without state.
   */
  public static DiffHandler create(Object... a) { return new DiffHandler(); }
}
