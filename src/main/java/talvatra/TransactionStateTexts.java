/*
 * Fixed English texts for marking transactions as read, the transaction settings and clearing
 * transactions; each getter returns a constant string.
 */
package talvatra;

public final class TransactionStateTexts {
  public static String getMarkAsReadTitle() { return "Mark as Read"; }
  public static String getMarkAsReadTooltip() { return "Mark the selected transactions as read."; }
  public static String getMarkAllAsReadTitle() { return "Mark All as Read"; }
  public static String getSettingsTitle() { return "Transaction Settings"; }
  public static String getClearTitle() { return "Clear Transactions"; }
}
