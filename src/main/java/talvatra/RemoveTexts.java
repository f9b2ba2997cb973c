/*
 * Fixed labels for removing: a title, short title and tooltip, plus a separate title for removing
 * missing items.
 */
package talvatra;

public final class RemoveTexts {
  public static String getTitle() { return "Remove"; }
  public static String getShortTitle() { return "Remove"; }
  public static String getTooltip() { return "Remove the selection from version control."; }
  public static String getRemoveMissingTitle() { return "Remove Missing"; }
}
