// Stand-in for the macOS native services bridge (a native library), which can't be had here.
package org.tempel.miratra;

import talvatra.AppLogger;
import talvatra.AppLogging;
import talvatra.OsxServiceHandler;
import talvatra.TaskExecutor;

/** Would register the program's macOS services; here nothing is registered, so no request ever arrives. */
public final class NativeOSXSysService {
  public static final AppLogger LOG = AppLogging.getLogger("NativeOSXSysService");

  private NativeOSXSysService() {
  }

  public static void register(OsxServiceHandler handler, TaskExecutor executor) {
    LOG.debug("macOS services bridge not available");
  }
}
