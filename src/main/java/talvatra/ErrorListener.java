package talvatra;

/** Receives errors: logError for errors written to a logger, logException for caught or uncaught exceptions. */
public interface ErrorListener {
	/**
	 * Called for errors written to a logger; ErrorListeners forwards uncaught exceptions only to
	 * logException.
	 */
	void logError(String message, Throwable throwable);

	void logException(String message, Throwable throwable);
}
