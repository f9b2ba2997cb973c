/*
 * Declares IntegrateAction on top of UnavailableAction; create ignores all its arguments.
 */
package talvatra;

public final class IntegrateAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new IntegrateAction(); }
}
