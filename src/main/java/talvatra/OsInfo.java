/*
 * Tells the operating system apart by a prefix of the "os.name" property, lower-cased once at
 * class load; an unset property matches neither.
 */
package talvatra;

import java.util.Locale;

public final class OsInfo {
  private static final String NAME = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

  private OsInfo() {
  }

  public static boolean isMacOs() {
    return NAME.startsWith("mac");
  }

  public static boolean isWindows() {
    return NAME.startsWith("windows");
  }
}
