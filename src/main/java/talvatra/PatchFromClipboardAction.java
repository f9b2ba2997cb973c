/*
 * An UnavailableAction subclass; create ignores all arguments and returns a fresh instance.
 */
package talvatra;

public final class PatchFromClipboardAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new PatchFromClipboardAction(); }
}
