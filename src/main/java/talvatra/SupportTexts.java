/*
 * Supplies the fixed titles for contacting support and reporting a bug.
 */
package talvatra;

public final class SupportTexts {
  public static String getContactSupportTitle() { return "Contact Support"; }
  public static String getReportBugTitle() { return "Report a Bug"; }
}
