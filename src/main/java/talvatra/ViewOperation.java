/*
 * Factory that ignores its arguments and returns a new ViewOperation on each call.
 */
package talvatra;

public final class ViewOperation {
  public static ViewOperation create(Object... a) { return new ViewOperation(); }
}
