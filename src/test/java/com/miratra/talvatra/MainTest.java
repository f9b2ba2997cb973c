package com.miratra.talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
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

	@Test
	void showsTheChangedFilesWithMenusAndDiffAndClosesThroughExit() throws Exception {
		run(temp, "svnadmin", "create", "repo");
		run(temp, "svn", "checkout", "-q", "file://" + temp.resolve("repo"), "wc");
		Path wc = temp.resolve("wc");
		Files.writeString(wc.resolve("a.txt"), "alpha\nbeta\n");
		Files.writeString(wc.resolve("b.txt"), "one\ntwo\n");
		run(wc, "svn", "add", "-q", "a.txt", "b.txt");
		run(wc, "svn", "commit", "-q", "-m", "init");
		Files.writeString(wc.resolve("a.txt"), "alpha\nBETA\n");
		Files.writeString(wc.resolve("b.txt"), "one\ntwo\nthree\n");

		AppLoggerFactory loggers = AppLogging.getLoggerFactory();
		ErrorListener listener = ErrorListeners.getListener();
		System.setProperty("talvatra.settings", temp.resolve("settings").toString());
		try {
			Display display = Display.getDefault();
			Shell shell = Main.open(display, wc.toFile()).getShell();
			org.eclipse.swt.widgets.List files = (org.eclipse.swt.widgets.List) controls(shell).stream().filter(c -> c instanceof org.eclipse.swt.widgets.List).findFirst().orElseThrow();
			assertArrayEquals(new String[] {"M  a.txt", "M  b.txt"}, files.getItems());
			long end = System.currentTimeMillis() + 20000;
			while (!texts(shell).containsAll(List.of("alpha\nbeta", "alpha\nBETA"))) {
				assertTrue(System.currentTimeMillis() < end, "no diff of a.txt: " + texts(shell));
				if (!display.readAndDispatch()) {
					Thread.sleep(10);
				}
			}

			assertEquals(List.of("Repository", "Changes", "Window"), Stream.of(shell.getMenuBar().getItems()).map(MenuItem::getText).filter(t -> t.equals("Repository") || t.equals("Changes") || t.equals("Window")).toList());
			// Items whose action can run are enabled when their menu opens; unbound svn operations are not.
			assertTrue(open(shell, "Changes", "Next Change").isEnabled());
			assertFalse(open(shell, "Version Control", "Commit").isEnabled());
			assertEquals(SWT.MOD1 | '.', open(shell, "Changes", "Compact Display").getAccelerator());
			MenuItem exit = open(shell, "Repository", "Exit");
			assertTrue(exit.isEnabled());
			exit.notifyListeners(SWT.Selection, null);
			assertTrue(shell.isDisposed());
			assertTrue(Files.exists(temp.resolve("settings/general.properties")), "settings saved on exit");
		} finally {
			System.clearProperty("talvatra.settings");
			AppLogging.setLoggerFactory(loggers);
			ErrorListeners.setListener(listener);
		}
	}

	/** The item of the menu after the menu was shown. */
	private static MenuItem open(Shell shell, String menuTitle, String itemTitle) {
		Menu menu = Stream.of(shell.getMenuBar().getItems()).filter(i -> i.getText().equals(menuTitle)).findFirst().orElseThrow().getMenu();
		menu.notifyListeners(SWT.Show, null);
		return Stream.of(menu.getItems()).filter(i -> i.getText().equals(itemTitle)).findFirst().orElseThrow();
	}

	private static List<String> texts(Shell shell) {
		return controls(shell).stream().filter(c -> c instanceof StyledText).map(c -> ((StyledText) c).getText()).toList();
	}

	private static List<Control> controls(Composite parent) {
		List<Control> all = new ArrayList<>();
		for (Control child : parent.getChildren()) {
			all.add(child);
			if (child instanceof Composite composite) {
				all.addAll(controls(composite));
			}
		}
		return all;
	}

	private static void run(Path dir, String... command) throws Exception {
		Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
	}
}
