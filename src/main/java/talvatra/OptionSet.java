package talvatra;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The options of one preview, by key, in the order they were added. */
public final class OptionSet {

  private final Map<OptionKey, OptionAction> options = new LinkedHashMap<>();

  public OptionAction add(OptionKey key, UiAction action, OptionStore store) {
    OptionAction option = new OptionAction(key, action, store);
    // A second add for the same key replaces the map entry, but the earlier option stays
    // registered in its store.
    options.put(key, option);
    return option;
  }

  public OptionAction get(OptionKey key) {
    // The key must have been added before; otherwise Checks.notNull receives null.
    return (OptionAction) Checks.notNull(options.get(key));
  }

  public Collection<OptionAction> getOptions() {
    return options.values();
  }
}
