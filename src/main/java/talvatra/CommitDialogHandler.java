/*
 * create ignores its arguments and returns a new, stateless instance.
 */
package talvatra;

public final class CommitDialogHandler {
  public static CommitDialogHandler create(Object... a) { return new CommitDialogHandler(); }
}
