/*
 * Both factories ignore their arguments and return a new ExpandAction, an UnavailableAction.
 */
package talvatra;

public final class ExpandAction extends UnavailableAction {
  public static UiAction collapseAll(Object... a) { return new ExpandAction(); }
  public static UiAction expandAll(Object... a) { return new ExpandAction(); }
}
