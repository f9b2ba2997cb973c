/*
 * Fixed labels for resolving and locking: a mark-resolved title, then a title, a one-word short
 * title and a tooltip, first for resolve and then for lock, each returned as a literal.
 */
package talvatra;

public final class ResolveAndLockTexts {
  public static String getMarkResolvedTitle() { return "Mark Resolved"; }
  public static String getResolveTitle() { return "Resolve"; }
  public static String getResolveShortTitle() { return "Resolve"; }
  public static String getResolveTooltip() { return "Resolve the conflicts of the selection."; }
  public static String getLockTitle() { return "Lock"; }
  public static String getLockShortTitle() { return "Lock"; }
  public static String getLockTooltip() { return "Lock the selected files in the repository."; }
}
