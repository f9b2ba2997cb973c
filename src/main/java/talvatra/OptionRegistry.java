package talvatra;

import java.util.ArrayList;
import java.util.List;

/** The options of all open previews; a stored value reaches every option of its key. */
public class OptionRegistry {

  private final List<OptionAction> options = new ArrayList<>();

  public void register(OptionAction option) {
    // Registering twice is ignored, so registeredIn is called once per registry.
    if (!options.contains(option)) {
      options.add(option);
      option.registeredIn(this);
    }
  }

  public void unregister(OptionAction option) {
    options.remove(option);
  }

  protected void valueChanged(OptionKey key, boolean value) {
    // Iterates over a copy, because setChecked runs actions while the list may change.
    for (OptionAction option : new ArrayList<>(options)) {
      // Compared by identity: OptionKey has no equals, so options must share the same key
      // instance.
      if (option.getKey() == key) {
        option.setChecked(value);
      }
    }
  }
}
