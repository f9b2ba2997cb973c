package talvatra;

/** Program settings given as system properties. */
public final class Settings {
  private Settings() {
  }

  public static boolean getBoolean(String key, boolean defaultValue) {
    String value = System.getProperty(key);
    // Only "true" in any case gives true; any other set value gives false, not the default.
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  /** The key under which the program's own settings are stored, e.g. "talvatra.i18n". */
  public static String qualifiedKey(String name) {
    return "talvatra." + name;
  }

  public static String getString(String key, String defaultValue) {
    return System.getProperty(key, defaultValue);
  }

  /** A value that is no number gives the default; any value is kept within min and max. */
  public static int getInt(String key, int min, int defaultValue, int max) {
    int value;
    try {
      // trim lets " 42 " parse; a missing key parses the default's own text.
      value = Integer.parseInt(System.getProperty(key, String.valueOf(defaultValue)).trim());
    } catch (NumberFormatException e) {
      value = defaultValue;
    }
    // Clamped into range, e.g. min 1, max 10 and value 50 give 10.
    return Math.max(min, Math.min(max, value));
  }
}
