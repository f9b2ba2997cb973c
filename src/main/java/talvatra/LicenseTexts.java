/*
 * Supplies fixed English labels; the purchase label reads "Purchase Update" when update is true.
 */
package talvatra;

public final class LicenseTexts {
  public static String getRegisterTitle() { return "Register"; }
  public static String getPurchaseLabel(boolean update) { return update ? "Purchase Update" : "Purchase"; }
}
