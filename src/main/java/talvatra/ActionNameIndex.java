package talvatra;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** Builds the name-to-id map: each action's title (without '&' and "...") to its key's name. */
public final class ActionNameIndex {
  private ActionNameIndex() {
  }

  /** The bar must be complete. Menu entries come first, then the other titles; the first name wins. */
  public static Map create(MenuBar bar, ActionRegistry titles, @Nullable Map extraNames) {
    // Fails fast when the bar is incomplete, since menu entries added later would lose their
    // precedence.
    Checks.check(bar.isComplete(), "menu bar not complete");
    Map<String, String> names = new LinkedHashMap<>();
    for (MenuDefinition menu : bar.getMenus()) {
      for (Object entry : menu.getEntries()) {
        ActionDefinition definition = entry instanceof ActionKey ? titles.getDefinition((ActionKey) entry) : null;
        if (definition != null) {
          add(names, definition);
        }
      }
    }
    titles.getDefinitions().forEach(d -> add(names, d));
    if (extraNames != null) {
      // Extra names never replace a name taken from a title.
      extraNames.forEach((k, v) -> names.putIfAbsent((String) k, (String) v));
    }
    return names;
  }

  private static void add(Map<String, String> names, ActionDefinition definition) {
    // E.g. "&Open..." becomes "Open". The first action to produce a name keeps it.
    String name = definition.getTitle().replace("&", "").replace("...", "").trim();
    names.putIfAbsent(name, definition.getKey().name());
  }
}
