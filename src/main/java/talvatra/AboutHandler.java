/*
 * Its factory ignores all arguments and returns a new empty instance.
 */
package talvatra;

public final class AboutHandler {
  public static AboutHandler create(Object... a) { return new AboutHandler(); }
}
