/*
 * Supplies the fixed English title for comparing with the clipboard.
 */
package talvatra;

public final class CompareWithClipboardTexts {
  public static String getTitle() { return "Compare with Clipboard"; }
}
