/*
 * Factory create ignores its arguments and returns a new, stateless instance on every call.
 */
package talvatra;

public final class NavigateOperation {
  public static NavigateOperation create(Object... a) { return new NavigateOperation(); }
}
