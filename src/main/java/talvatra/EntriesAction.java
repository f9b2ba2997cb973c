/*
 * The factory ignores its arguments and returns a new instance on every call.
 */
package talvatra;

public final class EntriesAction extends UnavailableAction {
  public static EntriesAction create(Object... a) { return new EntriesAction(); }
}
