/*
 * create ignores its arguments and returns a new instance with no state.
 */
package talvatra;

public final class RemoteClient {
  public static RemoteClient create(Object... a) { return new RemoteClient(); }
}
