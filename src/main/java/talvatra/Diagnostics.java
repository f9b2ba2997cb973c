/*
 * Gives static access to the logger named "talvatra.diagnostics"; it cannot be instantiated.
 */
package talvatra;

public final class Diagnostics {
  private Diagnostics() {
  }

  public static AppLogger getLogger() {
    return AppLogging.getLogger("talvatra.diagnostics");
  }
}
