/*
 * Forwards each reported error and exception to two listeners in a fixed order, so one reporting
 * point can feed two handlers.
 */
package com.miratra.common.core.log.util;

import talvatra.ErrorListener;

/** Passes every error to both listeners, the first one first. */
public final class CombinedErrorListener implements ErrorListener {
	private final ErrorListener first;
	private final ErrorListener second;

	public CombinedErrorListener(ErrorListener first, ErrorListener second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public void logError(String message, Throwable throwable) {
		// The second listener runs only if the first returns normally; an exception thrown by the
		// first skips the second.
		first.logError(message, throwable);
		second.logError(message, throwable);
	}

	/**
	 * Kept apart from logError, so each listener still tells the two kinds apart.
	 */
	@Override
	public void logException(String message, Throwable throwable) {
		first.logException(message, throwable);
		second.logException(message, throwable);
	}
}
