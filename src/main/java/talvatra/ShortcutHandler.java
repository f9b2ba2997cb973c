/*
 * A factory method that accepts any arguments, ignores them and returns a new handler.
 */
package talvatra;

public final class ShortcutHandler {
  public static ShortcutHandler create(Object... a) { return new ShortcutHandler(); }
}
