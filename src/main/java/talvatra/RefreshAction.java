/*
 * An UnavailableAction subclass; its create factory ignores its arguments and returns a new
 * instance.
 */
package talvatra;

public final class RefreshAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new RefreshAction(); }
}
