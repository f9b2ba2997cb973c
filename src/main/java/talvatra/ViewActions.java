package talvatra;

import com.miratra.talvatra.ActionKeys;
import com.miratra.talvatra.CommonKeys;

/** Entries of the view actions: tree and table in the View menu, tool bar and layout in the Window menu, zoom for the preview. */
public final class ViewActions {
  private ViewActions() {
  }

  public static void addViewItems(MenuDefinition menu, ActionRegistry titles) {
    // The separator comes first, so these items are set apart from the entries already in the
    // menu.
    menu.addSeparator();
    menu.define(ActionKeys.EXPAND_TREE, "Expand Tree", titles);
    menu.define(ActionKeys.COLLAPSE_TREE, "Collapse Tree", titles);
    menu.addSeparator();
    menu.define(ActionKeys.SELECT_COLUMNS, "Select Columns", titles);
    menu.define(ActionKeys.VIEW_OPTIONS, "View Options", titles);
  }

  public static void addWindowItems(MenuDefinition menu, ActionRegistry titles) {
    menu.addSeparator();
    // Follows its own separator, like the view items, and is defined before Reset Layout.
    menu.define(ActionKeys.TOGGLE_TOOLBAR, "Show Toolbar", titles);
    menu.define(CommonKeys.RESET_LAYOUT, "Reset Layout", titles);
  }

  /**
   * Unlike the add methods this adds no separator; only the two zoom entries are defined.
   */
  public static void defineViewActions(MenuDefinition menu, ActionRegistry titles) {
    menu.define(ActionKeys.ZOOM_IN, "Zoom In", titles);
    menu.define(ActionKeys.ZOOM_OUT, "Zoom Out", titles);
  }
}
