package talvatra;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view toolkit: key bindings and actions contributed by views (ActionKey to UiAction). The
 * tree, table and zoom actions are not part of this program (null: bound as EmptyAction).
 */
public class Toolkit {
  private final KeyBindings keyBindings;
  /**
   * Insertion-ordered, so contributions come back in the order they were put.
   */
  private final Map<ActionKey, UiAction> contributions = new LinkedHashMap<>();

  public Toolkit(KeyBindings keyBindings) {
    this.keyBindings = keyBindings;
  }

  public KeyBindings getKeyBindings() {
    return keyBindings;
  }

  /**
   * Returns the live map, not a copy, so a caller that puts into it changes this toolkit.
   */
  public Map getContributions() {
    return contributions;
  }

  /**
   * All of these return null, so callers must treat null as absent.
   */
  public Object getActionContext() { return null; }
  public Object getSelectionProvider() { return null; }
  public Object getTableSupport() { return null; }
  public UiAction getExpandTreeAction() { return null; }
  public UiAction getCollapseTreeAction() { return null; }
  public UiAction getZoomInAction() { return null; }
  public UiAction getZoomOutAction() { return null; }
}
