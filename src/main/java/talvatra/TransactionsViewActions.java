package talvatra;

import com.miratra.talvatra.ActionKeys;

/** The Transactions menu's entries for the selected revisions. */
public final class TransactionsViewActions {
  private TransactionsViewActions() {
  }

  /**
   * Defines the two entries in this order, passing each entry its title and the registry.
   */
  public static void addItems(MenuDefinition menu, ActionRegistry titles) {
    menu.define(ActionKeys.COPY_REVISION, "Copy Revision", titles);
    menu.define(ActionKeys.COMPARE_REVISIONS, "Compare Revisions", titles);
  }
}
