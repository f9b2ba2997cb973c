/*
 * A subclass of UnavailableAction published under the action key SHORTCUTS; its constructor
 * arguments are ignored.
 */
package talvatra;

public final class ShortcutAction extends UnavailableAction {
  public static final ActionKey KEY = ActionKey.of("SHORTCUTS");

  public ShortcutAction(Object... a) {}
}
