package talvatra;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigKeys {
  private static final Map<String, ConfigKey> KEYS = new ConcurrentHashMap<>();

  private ConfigKeys() {
  }

  public static ConfigKey get(String name) {
    return KEYS.computeIfAbsent(name, ConfigKey::new);
  }
}
