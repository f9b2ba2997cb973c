package talvatra;

import org.eclipse.swt.widgets.Display;

/** Access to the SWT user-interface thread. */
public final class UiUtils {
  private UiUtils() {
  }

  public static void assertUiThread() {
    Checks.check(Display.getCurrent() != null);
  }

  public static void asyncExec(Runnable runnable) {
    Display.getDefault().asyncExec(runnable);
  }

  /** Runs later on the UI thread, unless the owner is disposed by then. */
  public static void asyncExec(Runnable runnable, DisposeAware owner) {
    asyncExec(() -> {
      if (!owner.isDisposed()) {
        runnable.run();
      }
    });
  }
}
