package talvatra;

/** The name of a configuration value; ConfigKeys hands out one instance per name. */
public final class ConfigKey {
  public final String name;

  ConfigKey(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
