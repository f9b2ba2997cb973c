/*
 * Installs one object as the application's logger factory and as its error listener, so that
 * logged errors become user-facing reports. install checks its arguments, stores a static restart
 * hint, builds the handler, and wraps it with the given factory and with a DefaultErrorListener in
 * combined delegates. Every logger it hands out is the handler itself: info and above are written
 * to the shared ErrorLog, while trace and debug are dropped. The two error callbacks run
 * reportThrowable, which walks the cause chain to choose special handling or else opens an error
 * or bug-report dialog. After an out-of-memory error, later reports are ignored.
 */
package com.miratra.sc.application;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.miratra.common.core.log.util.CombinedErrorListener;
import com.miratra.common.core.log.util.CombinedLoggerFactory;
import com.miratra.common.core.log.util.DefaultErrorListener;

import talvatra.AppLogger;
import talvatra.AppLoggerFactory;
import talvatra.AppLogging;
import talvatra.BugReportDialog;
import talvatra.BugReportSender;
import talvatra.DateFormats;
import talvatra.ErrorDialog;
import talvatra.ErrorListener;
import talvatra.ErrorListeners;
import talvatra.ErrorLog;
import talvatra.Gui;
import talvatra.LogMessageSupplier;
import talvatra.NoticeDialog;
import talvatra.OsInfo;
import talvatra.ProductInfo;
import talvatra.StackTraces;
import talvatra.TestBugError;

public final class AssertionHandler implements ErrorListener, AppLogger, AppLoggerFactory {
	private static final DateFormat timestampFormat = DateFormats.prepare(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
	/**
	 * Set by install and read by getMemoryHint and the out-of-memory dialog; it stays null until
	 * install has run.
	 */
	private static String memoryHint;
	private final ErrorLog log;
	private final String reportRecipient;
	private final String label;
	private final BugReportSender reporter;
	private final String title;
	private final int sourceId;
	/**
	 * Written and read only while holding this handler's lock; once true, reportThrowable returns
	 * before doing anything.
	 */
	private boolean outOfMemoryHandled;

	/**
	 * Derives the short version by cutting at the first hyphen and installs with a null label; the
	 * returned handler is discarded. For example "2.1-beta3" gives "2.1", while a version without
	 * a hyphen is used whole.
	 */
	@Deprecated
	public static void createLegacy(@NotNull String version, int sourceId, @NotNull AppLoggerFactory loggerFactory, @Nullable String reportRecipient, @NotNull BugReportSender reporter, boolean macBundle) {
		if (version == null) {
			throwNullArgument(0);
		}

		if (loggerFactory == null) {
			throwNullArgument(1);
		}

		if (reporter == null) {
			throwNullArgument(2);
		}

		String shortVersion;
		if (version.contains("-")) {
			shortVersion = version.substring(0, version.indexOf("-"));
		} else {
			shortVersion = version;
		}

		install(shortVersion, version, sourceId, loggerFactory, reportRecipient, null, reporter, macBundle);
	}

	/**
	 * Null checks throw IllegalArgumentException before any global state changes. The short
	 * version becomes the handler's title, and the full version is written to the log.
	 */
	public static AssertionHandler install(@NotNull String shortVersion, @NotNull String version, int sourceId, @NotNull AppLoggerFactory loggerFactory, @Nullable String reportRecipient, @Nullable String label, @NotNull BugReportSender reporter, boolean macBundle) {
		if (shortVersion == null) {
			throwNullArgument(3);
		}

		if (version == null) {
			throwNullArgument(4);
		}

		if (loggerFactory == null) {
			throwNullArgument(5);
		}

		if (reporter == null) {
			throwNullArgument(6);
		}

		// The hint is built once here, from the maximum heap size at install time, and kept
		// statically so the out-of-memory dialog only reads a prebuilt string.
		memoryHint = new MemoryAdvice(macBundle).getRestartAdvice();
		AssertionHandler handler = new AssertionHandler(shortVersion, version, sourceId, reportRecipient, label, reporter);
		// The caller's factory and this handler are combined, so messages can reach both rather
		// than the handler replacing the caller's logging.
		AppLogging.setLoggerFactory(new CombinedLoggerFactory(loggerFactory, handler));
		ErrorListeners.setListener(new CombinedErrorListener(new DefaultErrorListener(), handler));
		return handler;
	}

	public static String getMemoryHint() {
		return memoryHint;
	}

	/**
	 * Parameter checks use indices 7 to 9, which throwNullArgument maps to the positions 0, 1 and
	 * 5 of this constructor.
	 */
	private AssertionHandler(@NotNull String title, @NotNull String version, int sourceId, @Nullable String reportRecipient, @Nullable String label, @NotNull BugReportSender reporter) {
		if (title == null) {
			throwNullArgument(7);
		}

		if (version == null) {
			throwNullArgument(8);
		}

		if (reporter == null) {
			throwNullArgument(9);
		}

		this.title = title;
		this.sourceId = sourceId;
		this.reportRecipient = reportRecipient;
		this.label = label;
		this.log = ErrorLog.getInstance();
		this.reporter = reporter;
		// The log begins with the product name and the full version string, such as "<product>
		// version = 2.1-beta3".
		this.log.logLine(ProductInfo.getProductName() + " version = " + version);
	}

	@Override
	public void logError(String message, Throwable throwable) {
		// The message argument is not used; only the throwable reaches reporting, and the same
		// holds in logException.
		this.reportThrowable(throwable);
	}

	@Override
	public void logException(String message, Throwable throwable) {
		this.reportThrowable(throwable);
	}

	@Override
	public AppLogger getLogger(String name) {
		// Every name returns this one instance, so all loggers share one ErrorLog and the fixed
		// level switches below.
		return this;
	}

	@Override
	public boolean isTraceEnabled() {
		return false;
	}

	@Override
	public boolean isDebugEnabled() {
		return false;
	}

	@Override
	public boolean isInfoEnabled() {
		return true;
	}

	@Override
	public void trace(Object message) {
	}

	@Override
	public void trace(Object message, Throwable throwable) {
	}

	@Override
	public void trace(LogMessageSupplier supplier) {
	}

	@Override
	public void debug(Object message) {
	}

	@Override
	public void debug(Object message, Throwable throwable) {
	}

	@Override
	public void debug(LogMessageSupplier supplier) {
	}

	@Override
	public void info(Object message) {
		// info through fatal all log alike: String.valueOf turns a null message into "null", and a
		// throwable, if given, is logged after the message.
		this.log.logMessage(String.valueOf(message));
	}

	@Override
	public void info(Object message, Throwable throwable) {
		this.log.logMessage(String.valueOf(message));
		this.log.logThrowable(throwable);
	}

	@Override
	public void warn(Object message) {
		this.log.logMessage(String.valueOf(message));
	}

	@Override
	public void warn(Object message, Throwable throwable) {
		this.log.logMessage(String.valueOf(message));
		this.log.logThrowable(throwable);
	}

	@Override
	public void error(Object message) {
		this.log.logMessage(String.valueOf(message));
	}

	@Override
	public void error(Object message, Throwable throwable) {
		this.log.logMessage(String.valueOf(message));
		this.log.logThrowable(throwable);
	}

	@Override
	public void fatal(Object message) {
		this.log.logMessage(String.valueOf(message));
	}

	@Override
	public void fatal(Object message, Throwable throwable) {
		this.log.logMessage(String.valueOf(message));
		this.log.logThrowable(throwable);
	}

	/**
	 * The flag is checked under the lock, but classification runs outside it, so a report already
	 * past this check can still run while an out-of-memory error is being handled.
	 */
	private void reportThrowable(Throwable throwable) {
		synchronized (this) {
			if (this.outOfMemoryHandled) {
				return;
			}
		}

		ThrowableHandling handling = this.classifyThrowable(throwable);
		if (handling != null) {
			// A silently handled throwable is logged with the prefix "SILENT\n"; any other handled
			// one is logged with a null prefix.
			this.log.logHandled(handling == ThrowableHandling.processedSilently ? "SILENT\n" : null, throwable);
		} else {
			String supportAddress = ProductInfo.getSupportAddress();
			this.log.reportError(throwable, supportAddress, (path, showDetails, context) -> {
				// Without a report recipient, a plain dialog asks the user to report to their
				// administrator; with one, a bug-report dialog gets the log file, support address,
				// title, recipient and sender.
				return this.reportRecipient == null ? new ErrorDialog("scDialogAssertionHandlerErrorDetected", "An internal error has been detected!", "Please report to your administrator.", path, true, context) : new BugReportDialog(path, this.log.getLogFile(), supportAddress, this.title, showDetails, this.reportRecipient, this.log, this.reporter, context);
			}, Gui.getInstance().getActiveShell());
		}
	}

	/**
	 * Returns processed, processedSilently or null when no rule matches anywhere in the chain; the
	 * first rule that matches wins. For example, a RuntimeException wrapping an OutOfMemoryError
	 * matches on the second pass.
	 */
	@Nullable
	private ThrowableHandling classifyThrowable(Throwable throwable) {
		// guards against cyclic cause chains
		Set visited = new HashSet();
		String productName = ProductInfo.getProductName();
		String supportAddress = ProductInfo.getSupportAddress();

		// The loop ends at a null cause, or when add returns false because a throwable repeats.
		while (throwable != null && visited.add(throwable)) {
			if (throwable instanceof OutOfMemoryError) {
				synchronized (this) {
					// The flag is set before the dialog is queued, so reports that arrive in the
					// meantime stop at the check in reportThrowable.
					this.outOfMemoryHandled = true;
				}

				// The dialog is built asynchronously through Gui, and its button labelled "Force
				// Exit" hands control to ExitHandler.
				Gui.runAsync(() -> {
					NoticeDialog dialog = NoticeDialog.createError("scDialogAssertionHandlerOutOfMemory", outOfMemoryTitle(), productName + " ran out of memory!", memoryHint, false, Gui.getInstance().getActiveShell());
					dialog.setButtonText("Force Exit");
					dialog.open(new ExitHandler(this));
				});
				return ThrowableHandling.processed;
			}

			if (throwable instanceof LinkageError) {
				// The linkage error is reported here with its own dialog, and the returned
				// processed makes reportThrowable log it as handled as well.
				this.log.reportError(throwable, supportAddress, (path, showDetails, context) -> {
					String message = productName + " has detected inconsistencies within its installation files (JAR files), what has most likely been caused by a faulty installation.\n\nPlease uninstall " + productName + " completely, make sure there are no more installation files left (especially JAR files), then reinstall.\n\nIf the problem persists, send following log file as an attachment to " + supportAddress + ".";
					return new ErrorDialog("scDialogAssertionHandlerLinkageError", "Your " + productName + "-installation seems to be damaged.", message, path, false, context);
				}, Gui.getInstance().getActiveShell());
				return ThrowableHandling.processed;
			}

			// List.contains compares whole elements by equality, so each frame string must equal
			// one of the returned lines exactly, not just appear inside a line.
			List stackLines = StackTraces.getLines(throwable);
			// On Windows, three pairs of SWT accessibility frames each lead to handleSwtIssue,
			// which logs the throwable and ends the process.
			if (OsInfo.isWindows() && stackLines.contains("at org.eclipse.swt.widgets.Widget.error")) {
				if (stackLines.contains("at org.eclipse.swt.custom.StyledText$15.getState") && stackLines.contains("at org.eclipse.swt.accessibility.Accessible.get_accState")) {
					return this.handleSwtIssue(371326, throwable);
				}

				if (stackLines.contains("at org.eclipse.swt.accessibility.Accessible.get_accRole") && stackLines.contains("at org.eclipse.swt.accessibility.Accessible$1.method13")) {
					return this.handleSwtIssue(380505, throwable);
				}

				if (stackLines.contains("at org.eclipse.swt.custom.StyledText.getAssociatedLabel") && stackLines.contains("at org.eclipse.swt.accessibility.Accessible.get_accName")) {
					return this.handleSwtIssue(408550, throwable);
				}
			}

			// On macOS a NullPointerException is ignored silently when it comes from the
			// measure-item GC frames or has an empty stack trace.
			if (OsInfo.isMacOs() && throwable instanceof NullPointerException) {
				if (stackLines.contains("at org.eclipse.swt.widgets.Control.internal_new_GC") && (stackLines.contains("at org.eclipse.swt.widgets.Tree.sendMeasureItem") || stackLines.contains("at org.eclipse.swt.widgets.Table.sendMeasureItem"))) {
					return ThrowableHandling.processedSilently;
				}

				if (stackLines.isEmpty()) {
					return ThrowableHandling.processedSilently;
				}
			}

			if (throwable instanceof TestBugError) {
				// A TestBugError is logged with the "SILENT\n" prefix, and then the process exits.
				return this.exitWithMessage(productName, "SILENT\n", throwable, "You have run into a test bug.", "There is nothing to do.");
			}

			throwable = throwable.getCause();
		}

		return null;
	}

	/**
	 * The number goes into the log prefix, so 408550 gives "SWT ISSUE #408550", and it also goes
	 * into the message lines.
	 */
	private ThrowableHandling handleSwtIssue(int bugId, Throwable throwable) {
		String productName = ProductInfo.getProductName();
		return this.exitWithMessage(productName, "SWT ISSUE #" + bugId, throwable, "You have run into an SWT bug.", "To fix this problem, " + productName + " should be restarted now. Please vote for the resolution of this bug at https://bugs.eclipse.org/bugs/show_bug.cgi?id=" + bugId);
	}

	/**
	 * Logs the throwable with the prefix and ends the JVM with status -1. The return statement
	 * exists for the signature, because System.exit does not return normally.
	 */
	private ThrowableHandling exitWithMessage(String productName, String logPrefix, Throwable throwable, String... lines) {
		this.log.logHandled(logPrefix, throwable);
		System.exit(-1);
		return ThrowableHandling.processedSilently;
	}

	private static String outOfMemoryTitle() {
		return "Out Of Memory";
	}

	private static void throwNullArgument(int index) {
		String parameter = null;
		switch (index) {
			case 1:
				parameter = "2";
				break;
			case 2:
				parameter = "4";
				break;
			case 3:
			default:
				parameter = "0";
				break;
			case 4:
			case 8:
				parameter = "1";
				break;
			case 5:
				parameter = "3";
				break;
			case 6:
				parameter = "6";
				break;
			case 9:
				parameter = "5";
		}

		String message = String.format("Argument %s for @NotNull parameter must not be null", new Object[]{parameter});
		throw new IllegalArgumentException(message);
	}

}
