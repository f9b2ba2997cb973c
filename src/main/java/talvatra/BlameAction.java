/*
 * Its factory discards its arguments and returns a fresh instance on each call.
 */
package talvatra;

public final class BlameAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new BlameAction(); }
}
