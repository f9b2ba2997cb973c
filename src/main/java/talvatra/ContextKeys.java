package talvatra;

import static talvatra.ActionKey.of;

/** Keys of the actions the application context provides. */
public interface ContextKeys {
  /**
   * True only on Windows or macOS, fixed when the interface is first loaded.
   */
  boolean EXPLORER_SUPPORTED = OsInfo.isWindows() || OsInfo.isMacOs();
  ActionKey EXPLORER = of("EXPLORER"), CONSOLE = of("CONSOLE"), NOTIFICATIONS = of("NOTIFICATIONS");
}
