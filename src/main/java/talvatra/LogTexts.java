/*
 * Supplies a fixed English title, short title and tooltip text for the log command.
 */
package talvatra;

public final class LogTexts {
  public static String getTitle() { return "Log"; }
  public static String getShortTitle() { return "Log"; }
  public static String getTooltip() { return "Show the log of the selection."; }
}
