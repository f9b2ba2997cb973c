/*
 * create ignores its arguments and returns a new, stateless instance.
 */
package talvatra;

public final class CommitHandler {
  public static CommitHandler create(Object... a) { return new CommitHandler(); }
}
