package talvatra;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

import com.miratra.sc.application.ApplicationNotifications;
import com.miratra.talvatra.ActionIds;

/**
 * The main window: notifications on top, the working copy's changed files on the left, their diff
 * and the Changes view on the right, and the menu bar running the actions bound in the titles.
 * Closing its shell ends the program.
 */
public class MainWindow {
  private final Shell shell;
  private final UiAction exitAction = new UiAction() {
    @Override
    public void run() {
      // Closing disposes the shell, which runs its Dispose listeners and so shuts the preview
      // executor down.
      shell.close();
    }
  };

  public MainWindow(Shell shell) {
    this.shell = shell;
  }

  public UiAction getExitAction() {
    return exitAction;
  }

  public Shell getShell() {
    return shell;
  }

  /**
   * Builds the window over the changes of the working copy wc, binds the preview's actions in titles
   * and opens it; the display toggles start from and are stored in toggles.
   */
  public void open(File wc, ChangeList changes, MenuBar menus, ActionRegistry titles, KeyBindings keys, ApplicationNotifications notifications, ToggleListener toggles) {
    shell.setText(ProductInfo.getProductName() + " - " + wc);
    shell.setImages(AppIcons.getAll());
    shell.setLayout(tightLayout());
    Composite bar = new Composite(shell, SWT.NONE);
    bar.setLayout(new GridLayout());
    bar.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
    notifications.createControls(bar);
    // With no notifications the bar is hidden and excluded from the layout, so it takes no space.
    Runnable fitBar = () -> {
      boolean empty = bar.getChildren().length == 0;
      ((GridData) bar.getLayoutData()).exclude = empty;
      bar.setVisible(!empty);
      shell.layout(true, true);
    };
    fitBar.run();
    for (Control notification : bar.getChildren()) {
      // Refits later, because the disposing notification still counts among the bar's children
      // during its own Dispose event. Only notifications present now are watched.
      notification.addListener(SWT.Dispose, e -> UiUtils.asyncExec(fitBar, bar::isDisposed));
    }

    SashForm sash = new SashForm(shell, SWT.HORIZONTAL);
    sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    List files = new List(sash, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
    java.util.List entries = changes.getEntries();
    CTabFolder tabs = new CTabFolder(sash, SWT.BORDER);
    // One weight per child is required, so this must follow both children; the list gets a quarter
    // of the width.
    sash.setWeights(1, 3);

    // One daemon thread: previews load one at a time and never keep the JVM running.
    ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
      Thread thread = new Thread(r, "preview");
      thread.setDaemon(true);
      return thread;
    });
    // shutdownNow also interrupts a preview that is still loading.
    shell.addListener(SWT.Dispose, e -> executor.shutdownNow());
    DiffPanelContext context = new DiffPanelContext(new DiffOptions(), executor, new OptionStore(), new OptionRegistry());
    DiffModel model = new DefaultDiffModel(changes);
    DiffPanel panel = new DiffPanel(new PreviewSettings(), context, new SvnEnvironmentFactory());
    CTabItem diffTab = new CTabItem(tabs, SWT.NONE);
    diffTab.setText(I18n.translate("Diff", UiElementType.tab, tabs));
    diffTab.setControl(panel.createControl(tabs));

    ChangesView changesView = new ChangesView(context, new SvnEnvironmentFactory(), model);
    CTabItem changesTab = new CTabItem(tabs, SWT.NONE);
    Composite changesControl = new Composite(tabs, SWT.NONE);
    changesControl.setLayout(tightLayout());
    ViewItemCallback showStatus = item -> changesTab.setText(I18n.translate(item.getName(), UiElementType.tab, tabs) + ": " + item.getStatus());
    ViewItem changesItem = changesView.createItem("Changes", showStatus);
    changesItem.create(changesControl);
    showStatus.statusChanged(changesItem);
    // The item's control (state label, viewer, content panel) fills the tab, its viewer taking the
    // height; the content area under it shows load errors.
    Composite itemControl = (Composite) changesControl.getChildren()[0];
    itemControl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    itemControl.setLayout(tightLayout());
    for (Control child : itemControl.getChildren()) {
      // Only the viewer control takes the extra height.
      child.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, child == changesView.getViewer().getViewerControl()));
    }
    changesControl.getChildren()[1].setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    changesTab.setControl(changesControl);
    tabs.setSelection(diffTab);
    // The view skips loading while hidden; it catches up when its tab is shown.
    tabs.addListener(SWT.Selection, e -> {
      if (tabs.getSelection() == changesTab) {
        changesView.refresh(ScrollMode.SHOWN);
      }
    });

    // Keeps the list in step when the panel changes input itself; a programmatic select sends no
    // Selection event, so this does not loop.
    panel.addListener(input -> {
      int index = entries.indexOf(input);
      if (index >= 0 && !files.isDisposed() && files.getSelectionIndex() != index) {
        files.select(index);
      }
      changesView.show((DiffEntry) input);
    });
    files.addListener(SWT.Selection, e -> {
      changes.select((ChangeEntry) entries.get(files.getSelectionIndex()));
      panel.updateSelection(true);
    });

    panel.registerNavigationActions(titles, titles);
    panel.registerSettingsActions(titles, titles);
    panel.registerViewActions("Compact Display", toggles, titles, titles);
    panel.registerFileActions(() -> shell, titles, titles);
    titles.register(ActionIds.SHOW_CHANGES_VIEW, new UiAction() {
      @Override
      public void run() {
        tabs.setSelection(changesTab);
        changesView.refresh(ScrollMode.SHOWN);
      }
    }, titles);
    // Must follow all registrations: addItem reads each bound action to decide whether the item is
    // a check item.
    createMenuBar(menus, titles, keys);

    // The list and the diff follow the working copy: each new reading of it fills the list again,
    // keeps the selected file while it is still changed and shows its diff again.
    SvnEnvironment svn = new SvnEnvironmentFactory().createSvnEnvironment();
    ChangeWatcher.create(new WorkingCopySource(wc, svn, shell), () -> {
      try {
        changes.update(ChangeList.fromStatus(wc, svn));
      } catch (IOException e) {
        // On failure the list and the diff keep the previous reading.
        AppLogging.getLogger("talvatra.changes").error("cannot read the changes of " + wc, e);
        return;
      }
      files.removeAll();
      for (Object entry : entries) {
        // Each row is the first character of the entry's text, two spaces, then the path relative
        // to wc.
        files.add(entry.toString().charAt(0) + "  " + wc.toPath().relativize(((ChangeEntry) entry).getFile().toPath()));
      }
      // An index of -1, when the selected entry is gone, is ignored by the list, so nothing stays
      // selected.
      files.select(entries.indexOf(changes.getSelectedEntry()));
      panel.setModel(changes.getSelectedEntry(), model);
    }).refresh();
    shell.setSize(1100, 700);
    shell.open();
  }

  private void createMenuBar(MenuBar menus, ActionRegistry titles, KeyBindings keys) {
    Menu bar = new Menu(shell, SWT.BAR);
    shell.setMenuBar(bar);
    for (MenuDefinition definition : menus.getMenus()) {
      Menu menu = addCascade(bar, I18n.translate(definition.getTitle(), UiElementType.menu, null));
      for (Object entry : definition.getEntries()) {
        // Separators are recognised by identity, not by equals.
        if (entry == MenuDefinition.SEPARATOR) {
          new MenuItem(menu, SWT.SEPARATOR);
        } else if (entry instanceof String name) {
          // A placeholder is filled in where it stands: the window list holds the open (main)
          // window; an empty one shows its title, disabled.
          if (name.equals("windows")) {
            MenuItem window = new MenuItem(menu, SWT.PUSH);
            window.setText(shell.getText());
            window.addListener(SWT.Selection, e -> shell.setActive());
          } else {
            MenuItem empty = new MenuItem(menu, SWT.PUSH);
            empty.setText(I18n.translate(titles.getPlaceholderTitle(name), UiElementType.menuItem, null));
            empty.setEnabled(false);
          }
        } else {
          addItem(menu, (ActionKey) entry, titles, keys);
        }
      }
      // Whether an item can run (and its check mark) is read from its action each time the menu opens.
      menu.addListener(SWT.Show, e -> {
        for (MenuItem item : menu.getItems()) {
          if (item.getData() instanceof ActionKey key) {
            UiAction action = titles.getBinding().get(key);
            // Also disabled when no action is bound to the key.
            item.setEnabled(action != null && action.isEnabled());
            if (action instanceof StateAction state && state.isToggle()) {
              item.setSelection(state.isChecked());
            }
          }
        }
      });
    }
  }

  private static GridLayout tightLayout() {
    GridLayout layout = new GridLayout();
    // Zeroes the margins and vertical spacing; horizontal spacing keeps its default.
    layout.marginWidth = layout.marginHeight = layout.verticalSpacing = 0;
    return layout;
  }

  private static Menu addCascade(Menu parent, String title) {
    MenuItem item = new MenuItem(parent, SWT.CASCADE);
    item.setText(title);
    Menu menu = new Menu(item);
    item.setMenu(menu);
    return menu;
  }

  private static void addItem(Menu menu, ActionKey key, ActionRegistry titles, KeyBindings keys) {
    ActionDefinition definition = titles.getDefinition(key);
    UiAction bound = titles.getBinding().get(key);
    // The style is fixed when the item is created, so a toggle must already be bound by then.
    MenuItem item = new MenuItem(menu, bound instanceof StateAction state && state.isToggle() ? SWT.CHECK : SWT.PUSH);
    // The Show listener reads this key back to refresh the item.
    item.setData(key);
    item.setText(I18n.translate(definition != null ? definition.getTitle() : key.name(), UiElementType.menuItem, null));
    item.setImage(definition != null ? definition.getImage() : null);
    Shortcut shortcut = keys.getShortcut(key);
    if (shortcut != null) {
      // The accelerator works even when the menu has not been opened.
      item.setAccelerator(shortcut.getAccelerator());
      // GTK shows the shortcut given after a tab in the item's text.
      item.setText(item.getText() + "\t" + shortcut.getText());
    }
    item.addListener(SWT.Selection, e -> {
      // Looked up and checked on every selection: the item's enabled flag is refreshed only when
      // the menu opens, and an accelerator can fire without opening it.
      UiAction action = titles.getBinding().get(key);
      if (action != null && action.isEnabled()) {
        action.run();
      }
    });
  }
}
