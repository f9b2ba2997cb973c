/*
 * Action type whose static factory ignores its arguments and returns a new instance.
 */
package talvatra;

public final class OpenTerminalAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new OpenTerminalAction(); }
}
