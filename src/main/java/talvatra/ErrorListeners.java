package talvatra;

import com.miratra.common.core.log.util.DefaultErrorListener;

/** Holds the error listener in force; uncaught exceptions of every thread go to it. */
public final class ErrorListeners {
	/**
	 * Volatile so that a listener set on one thread is seen by the uncaught-exception handler
	 * running on another.
	 */
	private static volatile ErrorListener listener = new DefaultErrorListener();

	static {
		// Installed once, when this class is first used. The handler reads the listener at call
		// time, so later setListener calls take effect.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> logException("Uncaught exception in thread " + thread.getName(), e));
	}

	private ErrorListeners() {
	}

	public static void setListener(ErrorListener errorListener) {
		listener = errorListener;
	}

	public static ErrorListener getListener() {
		return listener;
	}

	/** For exceptions nobody logged, e.g. those escaping the SWT event loop. */
	public static void logException(String message, Throwable throwable) {
		listener.logException(message, throwable);
	}
}
