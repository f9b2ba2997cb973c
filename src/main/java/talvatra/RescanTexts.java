/*
 * A title and tooltip for reading the working copy again; the title reads "Refresh".
 */
package talvatra;

public final class RescanTexts {
  public static String getTitle() { return "Refresh"; }
  public static String getTooltip() { return "Read the working copy state again."; }
}
