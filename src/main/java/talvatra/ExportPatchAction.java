/*
 * An UnavailableAction; its factory ignores its arguments and returns a new instance.
 */
package talvatra;

public final class ExportPatchAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new ExportPatchAction(); }
}
