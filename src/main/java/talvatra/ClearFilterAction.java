/*
 * create ignores its arguments and returns a new instance, typed as UiAction.
 */
package talvatra;

public final class ClearFilterAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new ClearFilterAction(); }
}
