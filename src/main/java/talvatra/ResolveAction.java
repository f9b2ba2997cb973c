/*
 * An UnavailableAction subclass; create ignores its arguments and returns a new instance.
 */
package talvatra;

public final class ResolveAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new ResolveAction(); }
}
