/*
 * Fixed English titles for the check out and export actions.
 */
package talvatra;

public final class CheckoutTexts {
  public static String getCheckOutTitle() { return "Check Out"; }
  public static String getExportTitle() { return "Export"; }
}
