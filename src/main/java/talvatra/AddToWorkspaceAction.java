/*
 * Its factory discards its arguments and returns a fresh instance on each call.
 */
package talvatra;

public final class AddToWorkspaceAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new AddToWorkspaceAction(); }
}
