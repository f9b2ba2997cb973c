/*
 * Tests the installed error handling on a live SWT display, with the settings folder redirected to
 * a temporary folder through a system property. A logged error only goes to error.log; an uncaught
 * one also writes a report under errors and opens a dialog, which gains a description field and a
 * Send Report button once a report address is installed. An error thrown while that dialog is open
 * is only logged, and an out-of-memory cause, run in a child process, offers Force Exit and drops
 * later reports. showAndHandle drives the event loop until a dialog shows, and restore puts back
 * the logger factory, the error listener and the property after each test.
 */
package com.miratra.sc.application;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import org.apache.commons.logging.impl.NoOpLog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.miratra.common.core.log.util.DefaultErrorListener;

import talvatra.AppLogger;
import talvatra.AppLoggerFactory;
import talvatra.AppLogging;
import talvatra.ErrorListeners;
import talvatra.FolderBugReportSender;

/** Needs a display (Xvfb). */
class AssertionHandlerTest {
	@TempDir
	Path dir;

	/**
	 * Logger that discards everything, so the errors the tests raise on purpose print nothing; its
	 * name argument is ignored.
	 */
	static final class QuietLog extends NoOpLog implements AppLogger {
		QuietLog(String name) {
		}
	}

	/**
	 * Read when JUnit makes the test instance, before the test installs a handler, so restore can
	 * put it back.
	 */
	private final AppLoggerFactory previousFactory = AppLogging.getLoggerFactory();

	@AfterEach
	void restore() {
		AppLogging.setLoggerFactory(previousFactory);
		// Puts a default listener in place of whatever handler the test installed, so the next
		// test starts without it.
		ErrorListeners.setListener(new DefaultErrorListener());
		// Clears the redirect so it does not outlive the test.
		System.clearProperty("talvatra.settings");
	}

	@Test
	void loggedErrorOnlyReachesTheLogAndUncaughtOneTheDialogOrBugReport() throws Exception {
		// Set before install and before any error, so error.log, errors and bug-reports are all
		// written under the temporary folder.
		System.setProperty("talvatra.settings", dir.toString());
		Display display = Display.getDefault();
		// No report address is given here (the null after the logger factory), so the dialog below
		// only asks the user to report to the administrator.
		AssertionHandler.install("1.0", "1.0-test", 0, QuietLog::new, null, null, new FolderBugReportSender(), false);
		AppLogging.getLogger("test").error("Saving failed", new IllegalStateException("disk full"));
		String log = Files.readString(dir.resolve("error.log"));
		// The log header carries the second version argument, "1.0-test".
		assertTrue(log.contains("Talvatra version = 1.0-test") && log.contains("Saving failed") && log.contains("IllegalStateException: disk full"), log);
		assertFalse(Files.exists(dir.resolve("errors")), "a logged error is not reported");
		// Unlike the logger call above, logException counts as uncaught: it writes one report into
		// errors and opens the dialog.
		ErrorListeners.logException("Uncaught exception", new IllegalStateException("disk full"));
		assertTrue(Files.readString(onlyFile(dir.resolve("errors"))).contains("disk full"));
		// Disposing the shell closes the dialog without pressing any of its buttons.
		String shown = showAndHandle(display, shell -> shell.dispose());
		assertTrue(shown.contains("An internal error has been detected!") && shown.contains("Please report to your administrator."), shown);

		// Installing again with an address replaces the handler; the next dialog has a description
		// field and a Send Report button.
		AssertionHandler.install("1.0", "1.0-test", 0, QuietLog::new, "bugs@localhost", null, new FolderBugReportSender(), false);
		ErrorListeners.logException("Painting failed", new NullPointerException("no font"));
		showAndHandle(display, shell -> {
			// The first Text in the dialog takes the user's description, which must end up in
			// report.txt.
			find(shell, Text.class).setText("I opened the preview.");
			Button send = (Button) Stream.of(widgets(shell)).filter(c -> c instanceof Button && ((Button) c).getText().equals("Send Report")).findFirst().orElseThrow();
			// notifyListeners runs the button's selection listeners as a click would, without real
			// input.
			send.notifyListeners(SWT.Selection, null);
		});
		// FolderBugReportSender writes each report as a folder holding report.txt and a copy of
		// error.log, and exactly one is expected.
		Path report = onlyFile(dir.resolve("bug-reports"));
		assertTrue(Files.readString(report.resolve("report.txt")).contains("To: bugs@localhost"));
		assertTrue(Files.readString(report.resolve("report.txt")).contains("I opened the preview."));
		assertTrue(Files.readString(report.resolve("error.log")).contains("no font"));
	}

	@Test
	void anErrorInsideTheOpenReportDialogIsOnlyLogged() throws Exception {
		System.setProperty("talvatra.settings", dir.toString());
		Display display = Display.getDefault();
		AssertionHandler.install("1.0", "1.0-test", 0, QuietLog::new, null, null, new FolderBugReportSender(), false);
		ErrorListeners.logException("Uncaught exception", new IllegalStateException("first"));
		showAndHandle(display, shell -> {
			// closes the dialog once the second error's report has been handed on
			display.asyncExec(() -> display.asyncExec(shell::dispose));
			// The exception escapes into the event loop the open dialog runs, so it is reported
			// while the first dialog is still showing.
			throw new IllegalStateException("second");
		});
		String log = Files.readString(dir.resolve("error.log"));
		// The log must hold the second error itself and not the DIALOG FAILED marker.
		assertTrue(log.contains("IllegalStateException: second") && !log.contains("DIALOG FAILED"), log);
	}

	@Test
	void outOfMemoryOffersForceExitAndLaterReportsAreDropped() throws Exception {
		// The launcher of the running JVM, so the child process uses the same runtime as the test.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The settings folder reaches the child as a system property on its command line;
		// inheritIO shows the child's output with the test's.
		Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "-Dtalvatra.settings=" + dir, OutOfMemoryRun.class.getName()).inheritIO().start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		// Only Force Exit ends the child with 255; its own fallbacks exit with 3, 4 or 5.
		assertEquals(255, process.exitValue());
		String shown = Files.readString(dir.resolve("shown.txt"));
		assertTrue(shown.contains("Talvatra ran out of memory!") && shown.contains("Force Exit"), shown);
		// The error reported after the out-of-memory one must leave no report file behind.
		assertFalse(Files.exists(dir.resolve("errors")), "no report after the out-of-memory error");
		String log = Files.readString(dir.resolve("error.log"));
		assertTrue(log.contains("java.lang.OutOfMemoryError: heap"), log);
	}

	/** In its own process, since Force Exit ends it. */
	static final class OutOfMemoryRun {
		public static void main(String[] args) throws Exception {
			// The child process has no display yet, so it makes its own.
			Display display = new Display();
			AssertionHandler.install("1.0", "1.0-test", 0, QuietLog::new, "bugs@localhost", null, new FolderBugReportSender(), false);
			// The OutOfMemoryError is only the cause of the thrown exception, yet it must still
			// bring up the out-of-memory dialog.
			ErrorListeners.logException("Loading failed", new RuntimeException(new OutOfMemoryError("heap")));
			ErrorListeners.logException("Later", new IllegalStateException("later"));
			// Exits with 3 if the dialog has not ended the process within 30 seconds, well inside
			// the parent's 60-second wait.
			display.timerExec(30_000, () -> System.exit(3));
			showAndHandle(display, shell -> {
				try {
					// The dialog's texts are written to a file for the parent to check, since
					// pressing the button ends this process.
					Files.writeString(ApplicationPaths.getSettingsDirectory().resolve("shown.txt"), texts(shell));
				} catch (Exception e) {
					System.exit(4);
				}
				// Presses the first button of the dialog, which the parent expects to be Force
				// Exit.
				Stream.of(widgets(shell)).filter(c -> c instanceof Button).findFirst().orElseThrow().notifyListeners(SWT.Selection, null);
			});
			// Reached only if showAndHandle returns without the process having ended.
			System.exit(5);
		}
	}

	/** Runs the event loop until a dialog opens, hands its shell to the action and returns its texts. */
	static String showAndHandle(Display display, Consumer<Shell> action) {
		StringBuilder shown = new StringBuilder();
		// One-element array, so the lambda can schedule itself again.
		Runnable[] poll = new Runnable[1];
		poll[0] = () -> {
			Shell[] shells = display.getShells();
			// Polls every 100 ms until a shell exists and is visible; the first shell is taken to
			// be the dialog.
			if (shells.length == 0 || !shells[0].isVisible()) {
				display.timerExec(100, poll[0]);
				return;
			}
			// acts a little later, once the dialog runs its own event loop
			display.timerExec(500, () -> {
				// Filling shown ends the loop below once this runnable returns, after the action
				// has run.
				shown.append(texts(shells[0]));
				action.accept(shells[0]);
			});
		};
		display.timerExec(100, poll[0]);
		// A 20-second limit, so a dialog that never opens makes the test fail instead of hang.
		long end = System.currentTimeMillis() + 20_000;
		while (shown.length() == 0 && System.currentTimeMillis() < end) {
			// The usual SWT loop: dispatch one event if one is waiting, otherwise sleep until the
			// next one arrives.
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return shown.toString();
	}

	static String texts(Shell shell) {
		// Joins the shell title and each widget's text with '|'; a control of any other type adds
		// an empty field.
		StringBuilder text = new StringBuilder(shell.getText());
		for (Control control : widgets(shell)) {
			text.append('|').append(control instanceof Label ? ((Label) control).getText() : control instanceof Button ? ((Button) control).getText()
					: control instanceof org.eclipse.swt.custom.StyledText ? ((org.eclipse.swt.custom.StyledText) control).getText() : control instanceof Text ? ((Text) control).getText() : "");
		}
		return text.toString();
	}

	/**
	 * Depth-first, each composite before its own children, so find and the button searches see
	 * widgets in the order they sit in the tree.
	 */
	static Control[] widgets(Composite parent) {
		List<Control> all = new ArrayList<>();
		for (Control child : parent.getChildren()) {
			all.add(child);
			if (child instanceof Composite) {
				all.addAll(List.of(widgets((Composite) child)));
			}
		}
		return all.toArray(new Control[0]);
	}

	static <T> T find(Composite parent, Class<T> type) {
		// Returns the first match in that order, and throws NoSuchElementException if there is
		// none.
		return type.cast(Stream.of(widgets(parent)).filter(type::isInstance).findFirst().orElseThrow());
	}

	static Path onlyFile(Path folder) throws Exception {
		try (Stream<Path> files = Files.list(folder)) {
			List<Path> list = files.toList();
			// Fails with the folder's listing unless it holds exactly one entry.
			assertEquals(1, list.size(), list.toString());
			return list.get(0);
		}
	}
}
