/*
 * Makes a new ConfigKey on every call; ConfigKey defines no equals, so keys compare by identity.
 */
package talvatra;

public final class ConfigKeys {
  private ConfigKeys() {
  }

  public static ConfigKey get(String name) {
    return new ConfigKey(name);
  }
}
