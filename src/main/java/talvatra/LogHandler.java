/*
 * create ignores its arguments and returns a new LogHandler, which holds no fields.
 */
package talvatra;

public final class LogHandler {
  public static LogHandler create(Object... a) { return new LogHandler(); }
}
