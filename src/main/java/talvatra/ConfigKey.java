package talvatra;

/** The name of a configuration value. */
public final class ConfigKey {
  public final String name;

  /**
   * Package-private, so other packages get keys through ConfigKeys.get.
   */
  ConfigKey(String name) {
    this.name = name;
  }
}
