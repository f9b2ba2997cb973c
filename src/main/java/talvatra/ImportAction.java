/*
 * Declares ImportAction on top of UnavailableAction; create ignores all its arguments.
 */
package talvatra;

public final class ImportAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new ImportAction(); }
}
