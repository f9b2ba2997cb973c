package talvatra;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/** Stored string values by key, such as the options a user chose. */
public class Configuration {
  private final Map<String, String> values = new ConcurrentHashMap<>();

  @Nullable
  public String getValue(String key, @Nullable String def) {
    String value = values.get(key);
    return value != null ? value : def;
  }

  /** A null value removes the key. */
  public void setValue(String key, @Nullable String value) {
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, value);
    }
  }
}
