/*
 * A title, short title and tooltip for reverting local changes, each a fixed literal.
 */
package talvatra;

public final class RevertTexts {
  public static String getTitle() { return "Revert"; }
  public static String getShortTitle() { return "Revert"; }
  public static String getTooltip() { return "Undo the local changes of the selection."; }
}
