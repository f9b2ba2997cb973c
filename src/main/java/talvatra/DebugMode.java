package talvatra;

/** Debug mode, switched on with the system property "talvatra.debug" ("extended" for more). */
public final class DebugMode {
  private static final String VALUE = System.getProperty("talvatra.debug");
  public static final boolean EXTENDED = "extended".equals(VALUE);

  private DebugMode() {
  }

  public static boolean isEnabled() {
    // Any value other than "false" enables debug mode, so EXTENDED always implies enabled.
    return VALUE != null && !"false".equals(VALUE);
  }
}
