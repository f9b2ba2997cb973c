/*
 * Factory that ignores its arguments and returns a new UpdateHandler on each call.
 */
package talvatra;

public final class UpdateHandler {
  public static UpdateHandler create(Object... a) { return new UpdateHandler(); }
}
