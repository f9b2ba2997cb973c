package talvatra;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** Stored string values by key, such as the options a user chose. */
public class Configuration {
  private final Map<String, String> values = new HashMap<>();

  @Nullable
  public String getValue(String key, @Nullable String def) {
    // def is returned only when the key is absent, so a key stored with null returns null.
    return values.getOrDefault(key, def);
  }

  public void setValue(String key, String value) {
    values.put(key, value);
  }
}
