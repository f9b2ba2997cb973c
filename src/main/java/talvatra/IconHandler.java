/*
 * Its factory ignores its arguments and returns a new IconHandler.
 */
package talvatra;

public final class IconHandler {
  public static IconHandler create(Object... a) { return new IconHandler(); }
}
