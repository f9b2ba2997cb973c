/*
 * Turns StateActions into SWT tool items and drop-down menu items. A button made by add stays in
 * step with its action: one update routine copies the title, image, tooltip, enabled and checked
 * state onto the item. That routine runs at creation, on every change of the action and after each
 * click, and it is unregistered when the item is disposed. addMenu fills its pop-up menu once,
 * through MenuBuilder, and opens it below the button when the button is selected. A menu item
 * refreshes its enabled and checked state only when the menu is shown.
 */
package talvatra;

import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/** Adds actions to a tool bar as buttons (check buttons for toggles) and drop-down menus. */
public final class ToolBarBuilder {

  private final ToolBar toolBar;

  ToolBarBuilder(ToolBar toolBar) {
    this.toolBar = toolBar;
  }

  public ToolItem add(StateAction action) {
    ToolItem item = new ToolItem(toolBar, action.isToggle() ? SWT.CHECK : SWT.PUSH);
    Runnable update = () -> {
      // An action change can still reach an item that is already disposed, so such an item is left
      // alone.
      if (item.isDisposed()) {
        return;
      }
      // Text is shown only when there is no image, so an image button stays icon-only, and the
      // tooltip falls back to the title.
      item.setText(action.getImage() == null && action.getTitle() != null ? action.getTitle() : "");
      item.setImage(action.getImage());
      item.setToolTipText(action.getTooltip() != null ? action.getTooltip() : action.getTitle());
      item.setEnabled(action.isEnabled());
      item.setSelection(action.isChecked());
    };
    update.run();
    action.addListener(update);
    // Removing the listener on dispose keeps the action from holding and updating a dead item
    // after the tool bar is gone.
    item.addDisposeListener(e -> action.removeListener(update));
    item.addListener(SWT.Selection, e -> {
      action.run();
      // Syncs again after run, so the check mark follows the action's checked state even though
      // SWT already toggled the check button on the click.
      update.run();
    });
    return item;
  }

  /** A drop-down button whose menu the callback fills. */
  public ToolItem addMenu(Image image, String tooltip, Consumer<MenuBuilder> content) {
    ToolItem item = new ToolItem(toolBar, SWT.DROP_DOWN);
    item.setImage(image);
    if (image == null) {
      item.setText(tooltip);
    }
    item.setToolTipText(tooltip);
    Menu menu = new Menu(toolBar.getShell(), SWT.POP_UP);
    content.accept(new MenuBuilder(menu));
    item.addDisposeListener(e -> menu.dispose());
    item.addListener(SWT.Selection, e -> {
      Rectangle bounds = item.getBounds();
      // The bottom-left corner of the button in display coordinates, so the menu opens directly
      // beneath it.
      Point location = toolBar.toDisplay(bounds.x, bounds.y + bounds.height);
      menu.setLocation(location);
      menu.setVisible(true);
    });
    return item;
  }

  public static final class MenuBuilder {
    private final Menu menu;

    MenuBuilder(Menu menu) {
      this.menu = menu;
    }

    public MenuItem add(StateAction action) {
      MenuItem item = new MenuItem(menu, action.isToggle() ? SWT.CHECK : SWT.PUSH);
      item.setText(action.getTitle() != null ? action.getTitle() : "");
      // The enabled and checked state are read each time the menu opens, while the title is set
      // once above and never refreshed.
      menu.addListener(SWT.Show, e -> {
        item.setEnabled(action.isEnabled());
        item.setSelection(action.isChecked());
      });
      item.addListener(SWT.Selection, e -> action.run());
      return item;
    }
  }
}
