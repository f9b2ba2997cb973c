/*
 * Supplies fixed English titles for showing externals and all externals.
 */
package talvatra;

public final class ExternalsTexts {
  public static String getShowTitle() { return "Show Externals"; }
  public static String getShowAllTitle() { return "Show All Externals"; }
}
