/*
 * Fixed titles for selecting all items and for inverting the selection.
 */
package talvatra;

public final class SelectionTexts {
  public static String getSelectAllTitle() { return "Select All"; }
  public static String getInvertSelectionTitle() { return "Invert Selection"; }
}
