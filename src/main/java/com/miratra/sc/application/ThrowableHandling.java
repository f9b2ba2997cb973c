package com.miratra.sc.application;

/** How the error handler dealt with a throwable: shown to the user, or only logged. */
enum ThrowableHandling {
	/**
	 * valueOf and name() use these exact lower-case spellings.
	 */
	processed, processedSilently
}
