package talvatra;

import com.miratra.talvatra.ActionKeys;

/** The Changes menu's entries for the previewed file in other tools. */
public final class ChangesViewActions {
  private ChangesViewActions() {
  }

  /**
   * Only defines the menu entries and their titles; no action is attached here.
   */
  public static void addItems(MenuDefinition menu, ActionRegistry titles) {
    menu.define(ActionKeys.EXTERNAL_DIFF, "External Diff", titles);
    menu.define(ActionKeys.EXPORT_PATCH, "Export Patch", titles);
  }
}
