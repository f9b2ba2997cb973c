package talvatra;

/** An error thrown by test code only; the error handler ends the process on it without a dialog. */
public class TestBugError extends Error {
	/**
	 * Extends Error so that catch blocks for Exception do not catch it.
	 */
	public TestBugError(String message) {
		super(message);
	}
}
