/*
 * Supplies the fixed English title of the external compare command.
 */
package talvatra;

public final class ExternalCompareTexts {
  public static String getTitle() { return "External Compare"; }
}
