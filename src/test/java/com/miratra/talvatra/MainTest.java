/*
 * Runs the application end to end. It creates a repository and working copy with svnadmin and svn,
 * opens the main window on it, and drives the SWT widgets directly: the changed-file list, the
 * diff StyledTexts, menu items and Exit. Settings go to a per-test directory named by the
 * talvatra.settings property. Helpers pump the display loop until a condition holds, since file
 * and diff updates arrive asynchronously. The logger factory and error listener are saved before
 * Main.init() and restored after all tests.
 */
package com.miratra.talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import talvatra.AppLoggerFactory;
import talvatra.AppLogging;
import talvatra.ErrorListener;
import talvatra.ErrorListeners;

/** The start on a working copy made with svnadmin and svn checkout; needs a display. */
class MainTest {
	@TempDir
	Path temp;
	/**
	 * Saved before Main.init() runs and put back after all tests, so the global logging and error
	 * hooks are as they were for other test classes.
	 */
	private static AppLoggerFactory loggers;
	private static ErrorListener listener;

	@BeforeAll
	static void init() throws Exception {
		loggers = AppLogging.getLoggerFactory();
		listener = ErrorListeners.getListener();
		Display.getDefault();
		Main.init();
	}

	@AfterAll
	static void restore() {
		AppLogging.setLoggerFactory(loggers);
		ErrorListeners.setListener(listener);
	}

	@BeforeEach
	void settings() {
		// Each test gets its own settings directory under its temp directory, so the files written
		// on exit can be inspected.
		System.setProperty("talvatra.settings", temp.resolve("settings").toString());
	}

	@AfterEach
	void clear() {
		System.clearProperty("talvatra.settings");
	}

	@Test
	void showsTheChangedFilesWithMenusAndDiffAndClosesThroughExit() throws Exception {
		Path wc = workingCopy();
		Display display = Display.getDefault();
		Shell shell = Main.open(display, wc.toFile()).getShell();
		// Each item is a status letter, two spaces and the path; both committed files were
		// modified.
		assertArrayEquals(new String[] {"M  a.txt", "M  b.txt"}, files(shell).getItems());
		// The diff fills in later, so the test waits until the styled texts show both the
		// committed and the changed a.txt.
		waitFor(display, () -> texts(shell).containsAll(List.of("alpha\nbeta", "alpha\nBETA")));

		// Keeps only three titles, checking their relative order without fixing the whole bar.
		assertEquals(List.of("Repository", "Changes", "Window"), Stream.of(shell.getMenuBar().getItems()).map(MenuItem::getText).filter(t -> t.equals("Repository") || t.equals("Changes") || t.equals("Window")).toList());
		// Items whose action can run are enabled when their menu opens; unbound svn operations are not.
		assertTrue(open(shell, "Changes", "Next Change").isEnabled());
		assertFalse(open(shell, "Version Control", "Commit").isEnabled());
		// The accelerator is MOD1 plus '.', and the item text carries the tab and shortcut label.
		assertEquals(SWT.MOD1 | '.', open(shell, "Changes", "Compact Display\tCtrl+.").getAccelerator());
		MenuItem exit = open(shell, "Repository", "Exit");
		assertTrue(exit.isEnabled());
		// Selecting Exit disposes the shell and writes general.properties into the settings
		// directory.
		exit.notifyListeners(SWT.Selection, null);
		assertTrue(shell.isDisposed());
		assertTrue(Files.exists(temp.resolve("settings/general.properties")), "settings saved on exit");
	}

	@Test
	void theChangedFilesFollowTheWorkingCopy() throws Exception {
		Path wc = workingCopy();
		Display display = Display.getDefault();
		Shell shell = Main.open(display, wc.toFile()).getShell();
		try {
			// Edits a.txt, adds c.txt and reverts b.txt. The list must become a.txt and c.txt, the
			// selection must stay on index 0, and the diff must show the new text.
			Files.writeString(wc.resolve("a.txt"), "alpha\nGAMMA\n");
			Files.writeString(wc.resolve("c.txt"), "new\n");
			run(wc, "svn", "add", "-q", "c.txt");
			run(wc, "svn", "revert", "-q", "b.txt");
			waitFor(display, () -> List.of(files(shell).getItems()).equals(List.of("M  a.txt", "A  c.txt")));
			assertEquals(0, files(shell).getSelectionIndex(), "a.txt stays selected");
			waitFor(display, () -> texts(shell).contains("alpha\nGAMMA"));
		} finally {
			// Disposed in finally so a timed-out wait does not leave the window open for the next
			// test.
			shell.dispose();
		}
	}

	@Test
	void displayTogglesAreStoredInTheSettings() throws Exception {
		Display display = Display.getDefault();
		File wc = workingCopy().toFile();
		Shell shell = Main.open(display, wc).getShell();
		// Compact display can be switched once the diff shows its changes.
		waitFor(display, () -> open(shell, "Changes", "Compact Display\tCtrl+.").isEnabled());
		open(shell, "Changes", "Compact Display\tCtrl+.").notifyListeners(SWT.Selection, null);
		open(shell, "Changes", "Show Current Line").notifyListeners(SWT.Selection, null);
		open(shell, "Repository", "Exit").notifyListeners(SWT.Selection, null);
		// Exit stored the compact toggle in diff.properties.
		assertTrue(Files.readString(temp.resolve("settings/diff.properties")).contains("project.compactChanges=true"));

		// Reopening with the same working copy and settings directory must show both toggles as
		// checked items.
		Shell again = Main.open(display, wc).getShell();
		assertTrue(open(again, "Changes", "Compact Display\tCtrl+.").getSelection());
		assertTrue(open(again, "Changes", "Show Current Line").getSelection());
		again.dispose();
	}

	/** A working copy with a.txt and b.txt committed and then both changed. */
	private Path workingCopy() throws Exception {
		run(temp, "svnadmin", "create", "repo");
		run(temp, "svn", "checkout", "-q", "file://" + temp.resolve("repo"), "wc");
		Path wc = temp.resolve("wc");
		Files.writeString(wc.resolve("a.txt"), "alpha\nbeta\n");
		Files.writeString(wc.resolve("b.txt"), "one\ntwo\n");
		run(wc, "svn", "add", "-q", "a.txt", "b.txt");
		run(wc, "svn", "commit", "-q", "-m", "init");
		// After the commit both files differ from BASE: a.txt changes a line and b.txt gains one,
		// so both show as M.
		Files.writeString(wc.resolve("a.txt"), "alpha\nBETA\n");
		Files.writeString(wc.resolve("b.txt"), "one\ntwo\nthree\n");
		return wc;
	}

	private static void waitFor(Display display, BooleanSupplier condition) throws InterruptedException {
		// Allows 20 seconds. Each pass tests the condition, fails on timeout, then dispatches one
		// event or sleeps 10 ms when the queue is empty.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			if (!display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
	}

	private static org.eclipse.swt.widgets.List files(Shell shell) {
		// Takes the first SWT List in depth-first order.
		return (org.eclipse.swt.widgets.List) controls(shell).stream().filter(c -> c instanceof org.eclipse.swt.widgets.List).findFirst().orElseThrow();
	}

	/** The item of the menu after the menu was shown. */
	private static MenuItem open(Shell shell, String menuTitle, String itemTitle) {
		Menu menu = Stream.of(shell.getMenuBar().getItems()).filter(i -> i.getText().equals(menuTitle)).findFirst().orElseThrow().getMenu();
		// Firing SWT.Show runs the menu's show listeners, which set enablement and check state,
		// before the items are read.
		menu.notifyListeners(SWT.Show, null);
		return Stream.of(menu.getItems()).filter(i -> i.getText().equals(itemTitle)).findFirst().orElseThrow();
	}

	private static List<String> texts(Shell shell) {
		return controls(shell).stream().filter(c -> c instanceof StyledText).map(c -> ((StyledText) c).getText()).toList();
	}

	private static List<Control> controls(Composite parent) {
		List<Control> all = new ArrayList<>();
		// Pre-order walk: each child is added before its own descendants.
		for (Control child : parent.getChildren()) {
			all.add(child);
			if (child instanceof Composite composite) {
				all.addAll(controls(composite));
			}
		}
		return all;
	}

	private static void run(Path dir, String... command) throws Exception {
		// Stderr is merged and read to the end before waitFor, so the process cannot stall on a
		// full pipe; the output becomes the failure message.
		Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
	}
}
