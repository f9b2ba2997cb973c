/*
 * Fixed English titles and tooltips for the transactions view: search, refresh, show all, filter,
 * expand or collapse all, and details. Each getter returns a constant, so callers get the same
 * text on every call.
 */
package talvatra;

public final class TransactionsTexts {
  public static String getSearchTitle() { return "Search"; }
  public static String getRefreshTitle() { return "Refresh Transactions"; }
  public static String getRefreshTooltip() { return "Read the transactions again."; }
  public static String getShowAllTitle() { return "Show All Transactions"; }
  public static String getFilterTitle() { return "Filter"; }
  public static String getFilterTooltip() { return "Show only the transactions that match."; }
  public static String getExpandAllTitle() { return "Expand All"; }
  public static String getCollapseAllTitle() { return "Collapse All"; }
  public static String getDetailsTitle() { return "Transaction Details"; }
}
