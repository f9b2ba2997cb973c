package talvatra;

/** Program settings given as system properties. */
public final class Settings {
  private Settings() {
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    String value = System.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }
}
