/*
 * A handler whose create ignores all arguments and returns a new instance.
 */
package talvatra;

public final class DebugHandler {
  public static DebugHandler create(Object... a) { return new DebugHandler(); }
}
