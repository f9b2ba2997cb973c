/*
 * Returns fixed English title, short title and tooltip strings for the merge command.
 */
package talvatra;

public final class MergeTexts {
  public static String getTitle() { return "Merge"; }
  public static String getShortTitle() { return "Merge"; }
  public static String getTooltip() { return "Merge changes from another branch."; }
}
