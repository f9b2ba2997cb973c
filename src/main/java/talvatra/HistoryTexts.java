/*
 * Supplies the fixed English titles and tooltip of the history view and of its commands for
 * stepping to the previous, next, first and latest versions.
 */
package talvatra;

public final class HistoryTexts {
  public static String getTitle() { return "History"; }
  public static String getShortTitle() { return "History"; }
  public static String getTooltip() { return "Show the history of the selection."; }
  public static String getPreviousVersionTitle() { return "Previous Version"; }
  public static String getNextVersionTitle() { return "Next Version"; }
  public static String getFirstVersionTitle() { return "First Version"; }
  public static String getLatestVersionTitle() { return "Latest Version"; }
}
