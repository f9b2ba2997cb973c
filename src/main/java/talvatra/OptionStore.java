package talvatra;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** The chosen state of each option, shared by the options registered with it. */
public class OptionStore extends OptionRegistry {

  /**
   * Keys are compared by their own equals and hashCode; an unset key reads as null.
   */
  private final Map<OptionKey, Boolean> values = new HashMap<>();

  @Nullable
  public Boolean getValue(OptionKey key) {
    return values.get(key);
  }

  public void setValue(OptionKey key, boolean value) {
    // put returns the old value or null, so the first set of a key also notifies, and setting the
    // same value again does not.
    if (!Boolean.valueOf(value).equals(values.put(key, value))) {
      valueChanged(key, value);
    }
  }
}
