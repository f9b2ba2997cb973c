/*
 * Fixed title, short title and tooltip for comparing a file with its base revision.
 */
package talvatra;

public final class CompareWithBaseTexts {
  public static String getTitle() { return "Compare with Base"; }
  public static String getShortTitle() { return "Compare"; }
  public static String getTooltip() { return "Compare the selected file with its base revision."; }
}
