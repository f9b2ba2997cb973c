/*
 * An UnavailableAction subclass; create ignores all arguments and returns a fresh instance.
 */
package talvatra;

public final class RemoveChangelistAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new RemoveChangelistAction(); }
}
