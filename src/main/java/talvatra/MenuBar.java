/*
 * Collects top-level menus in insertion order until complete() swaps the list for an unmodifiable
 * view and sets the flag that makes any later add fail its check.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The top-level menus in bar order; complete() freezes it. */
public final class MenuBar {
  private List<MenuDefinition> menus = new ArrayList<>();
  private boolean complete;

  public void add(MenuDefinition menu) {
    Checks.check(!complete, "menu bar is complete");
    menus.add(menu);
  }

  public void complete() {
    menus = Collections.unmodifiableList(menus);
    complete = true;
  }

  public boolean isComplete() {
    return complete;
  }

  public List<MenuDefinition> getMenus() {
    return menus;
  }
}
