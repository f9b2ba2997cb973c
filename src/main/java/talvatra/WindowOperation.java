/*
 * Factory that ignores its arguments and returns a new WindowOperation on each call.
 */
package talvatra;

public final class WindowOperation {
  public static WindowOperation create(Object... a) { return new WindowOperation(); }
}
