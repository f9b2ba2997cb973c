package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One menu: its title and its entries in order. An entry is an ActionKey (an action item),
 * SEPARATOR, or a String naming a placeholder whose items are filled in when the menu is shown.
 */
public final class MenuDefinition {
  /**
   * Entries are compared with this marker by identity; toString only gives it a readable form.
   */
  public static final Object SEPARATOR = new Object() {
    @Override
    public String toString() {
      return "---";
    }
  };

  private final String title;
  private final List<Object> entries = new ArrayList<>();

  public MenuDefinition(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public List<Object> getEntries() {
    // A read-only view: later additions show through it, but callers cannot change the entries.
    return Collections.unmodifiableList(entries);
  }

  public void addAction(ActionKey key) {
    entries.add(key);
  }

  public void addSeparator() {
    entries.add(SEPARATOR);
  }

  /**
   * Any String entry is read as a placeholder key, so strings cannot serve as action entries.
   */
  public void addPlaceholder(String key) {
    entries.add(key);
  }

  /** Registers the title in the scope and adds the action to this menu. */
  public ActionDefinition define(ActionKey key, String title, ActionRegistry scope) {
    // Registration comes first, so if register throws, the menu is left unchanged.
    ActionDefinition definition = scope.register(key, title);
    addAction(key);
    return definition;
  }
}
