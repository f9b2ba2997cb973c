/*
 * Factory that ignores its arguments and returns a new ToolOperation on each call.
 */
package talvatra;

public final class ToolOperation {
  public static ToolOperation create(Object... a) { return new ToolOperation(); }
}
