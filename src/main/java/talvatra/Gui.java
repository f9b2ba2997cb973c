package talvatra;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** The user interface as a whole: its active window, its thread and its end. */
public final class Gui {
	private static final Gui INSTANCE = new Gui();

	private Gui() {
	}

	public static Gui getInstance() {
		return INSTANCE;
	}

	/** The owner for a dialog: the shell active when the dialog is built (on the UI thread), else the last open one. */
	public DialogOwner getActiveShell() {
		// Resolved when the owner is asked, not when getActiveShell is called; off the UI thread
		// it yields null.
		return () -> {
			Display display = Display.getCurrent();
			if (display == null) {
				return null;
			}
			Shell active = display.getActiveShell();
			Shell[] shells = display.getShells();
			// With no active shell, the last visible shell in getShells order is used.
			for (int i = shells.length - 1; active == null && i >= 0; i--) {
				active = shells[i].isVisible() ? shells[i] : null;
			}
			return active;
		};
	}

	/** Runs later on the UI thread; not at all once the display is gone. */
	public static void runAsync(Runnable runnable) {
		try {
			UiUtils.asyncExec(runnable);
		} catch (SWTException e) {
			// the display was disposed: the user interface has ended
		}
	}

	/** Closes every window and releases the display; on the UI thread only. */
	public static void shutdown() {
		// Off the UI thread getCurrent returns null, and nothing happens.
		Display display = Display.getCurrent();
		if (display != null && !display.isDisposed()) {
			// Shells are disposed one by one before the display itself.
			for (Shell shell : display.getShells()) {
				shell.dispose();
			}
			display.dispose();
		}
	}
}
