/*
 * Factory ignoring its arguments; each result is a never-enabled action that does nothing.
 */
package talvatra;

public final class ToolbarToggleAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new ToolbarToggleAction(); }
}
