package talvatra;

public final class RunHookAction extends UnavailableAction {
  /**
   * Ignores all arguments and returns a new unavailable action on each call.
   */
  public static UiAction create(Object... a) { return new RunHookAction(); }
}
