package com.miratra.common.core.log.util;

import talvatra.ErrorListener;

/** The listener in force without a handler: unlogged exceptions go to standard error. */
public final class DefaultErrorListener implements ErrorListener {
	@Override
	public void logError(String message, Throwable throwable) {
		// already written by the logger that reported it
	}

	@Override
	public void logException(String message, Throwable throwable) {
		// A null throwable prints only the message; a stack trace, when present, follows it on
		// standard error.
		System.err.println(message);
		if (throwable != null) {
			throwable.printStackTrace();
		}
	}
}
