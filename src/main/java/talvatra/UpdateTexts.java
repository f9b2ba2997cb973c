/*
 * Fixed English texts for updating the working copy, updating to a revision and switching; the
 * title and short title are the same.
 */
package talvatra;

public final class UpdateTexts {
  public static String getTitle() { return "Update"; }
  public static String getShortTitle() { return "Update"; }
  public static String getTooltip() { return "Bring the working copy up to date."; }
  public static String getUpdateToRevisionTitle() { return "Update to Revision"; }
  public static String getSwitchTitle() { return "Switch"; }
}
