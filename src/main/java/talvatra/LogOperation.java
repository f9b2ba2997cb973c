/*
 * create ignores its arguments and returns a new LogOperation, which holds no fields.
 */
package talvatra;

public final class LogOperation {
  public static LogOperation create(Object... a) { return new LogOperation(); }
}
