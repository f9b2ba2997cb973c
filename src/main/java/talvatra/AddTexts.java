/*
 * Fixed English title, short title and tooltip strings for the add action.
 */
package talvatra;

public final class AddTexts {
  public static String getTitle() { return "Add"; }
  public static String getShortTitle() { return "Add"; }
  public static String getTooltip() { return "Put the selected files under version control."; }
}
