/*
 * Supplies the fixed English title for the change report.
 */
package talvatra;

public final class ChangeReportTexts {
  public static String getTitle() { return "Change Report"; }
}
