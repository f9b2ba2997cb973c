/*
 * Builds a real Subversion repository with svnadmin and a checked-out working copy holding two
 * committed files, then edits both files so each has two changes, and drives a DiffPanel inside an
 * open SWT shell. Loads run on a single-thread executor, so each test pumps the display's event
 * loop through waitFor until the viewer shows the expected text. Commands are fired by taking
 * actions from the ActionRegistry's binding, as a menu or key would. The tests cover line
 * backgrounds and inline ranges, stepping from one file into the next, compact display, ignoring
 * whitespace, the error header after a failed load, and a toolbar button following its option.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The changes preview over a working copy made with svnadmin and svn checkout; needs a display. */
class DiffPanelTest {

  /**
   * JUnit creates this directory for each test and deletes it afterwards; it holds both the
   * repository and the working copy.
   */
  @TempDir
  Path temp;

  private Display display;
  private Shell shell;
  private ExecutorService executor;
  private File wc;
  private DiffPanel panel;
  private ActionRegistry actions;

  @BeforeEach
  void setUp() throws Exception {
    Path repo = temp.resolve("repo");
    run(temp, "svnadmin", "create", repo.toString());
    // The working copy is checked out into "wc" under the temporary directory, from a file URL
    // built from the repository path.
    run(temp, "svn", "checkout", "-q", "file://" + repo, "wc");
    wc = temp.resolve("wc").toFile();
    // Forty numbered lines put b.txt's two changes far apart, so compact display has context lines
    // in the middle that it can drop.
    StringBuilder numbers = new StringBuilder();
    for (int i = 1; i <= 40; i++) {
      numbers.append("line ").append(i).append('\n');
    }
    write("a.txt", "alpha\nbeta\ngamma\ndelta\n");
    write("b.txt", numbers.toString());
    run(wc.toPath(), "svn", "add", "-q", "a.txt", "b.txt");
    // The commit makes these contents the base revision; the writes that follow are the
    // working-copy changes the panel compares.
    run(wc.toPath(), "svn", "commit", "-q", "-m", "init");
    write("a.txt", "alpha\nBETA two\ngamma\ndelta\nepsilon\n");
    write("b.txt", numbers.toString().replace("line 5\n", "line five\n").replace("line 35\n", ""));

    display = Display.getDefault();
    shell = new Shell(display);
    shell.setLayout(new FillLayout());
    // Background loads run on this executor; tearDown stops it with shutdownNow.
    executor = Executors.newSingleThreadExecutor();
    panel = new DiffPanel(new PreviewSettings(), new DiffPanelContext(new DiffOptions(), executor, new OptionStore(), new OptionRegistry()), new SvnEnvironmentFactory());
    panel.createControl(shell);
    actions = new ActionRegistry();
    panel.registerNavigationActions(actions, actions);
    // The lambda ignores the option change, because the tests only need the action registered.
    panel.registerViewActions("Compact Display", (key, on) -> { }, actions, actions);
    shell.setSize(900, 500);
    shell.open();
  }

  @AfterEach
  void tearDown() {
    shell.dispose();
    executor.shutdownNow();
  }

  @Test
  void showsLinesAndChangesAndStepsIntoTheNextFile() throws Exception {
    // The status comes from running the svn command on the working copy, so it lists the two
    // modified files.
    ChangeList list = ChangeList.fromStatus(wc, new SvnEnvironment("svn"));
    assertEquals(2, list.getEntries().size());
    panel.setModel(list.getSelectedEntry(), new DefaultDiffModel(list));
    DiffViewer viewer = panel.getViewer();
    // The load is asynchronous, so the test waits until the added last line appears before it
    // checks anything.
    waitFor(() -> viewer.right.text.getText().contains("epsilon"));

    // The text controls do not show the final line separator of each file.
    assertEquals("alpha\nbeta\ngamma\ndelta", viewer.left.text.getText());
    assertEquals("alpha\nBETA two\ngamma\ndelta\nepsilon", viewer.right.text.getText());
    // line 2 changed, line 5 added at the end
    assertEquals(2, viewer.getChangeCount());
    // Only changed lines get a background: index 1, "beta", has one and index 0, "alpha", has
    // none.
    assertTrue(viewer.left.background(1) != null && viewer.left.background(0) == null);
    assertEquals("BETA two", inline(viewer.right, 1));
    assertEquals("beta", inline(viewer.left, 1));

    // Two steps end on the second change of a.txt, index 1; a third step goes past it.
    UiAction next = actions.getBinding().get(CompareActions.NEXT_CHANGE);
    next.run();
    next.run();
    assertEquals(1, viewer.getCurrentChange());
    next.run();
    // past the last change of a.txt the second file is loaded with its first change selected
    waitFor(() -> viewer.right.text.getText().startsWith("line 1\n"));
    // Stepping into the next file also moves the change list's selection to b.txt.
    assertEquals(new File(wc, "b.txt").getName(), ((ChangeEntry) list.getSelectedEntry()).getFile().getName());
    waitFor(() -> viewer.getCurrentChange() == 0);
    next.run();
    assertEquals(1, viewer.getCurrentChange());
    next.run();
    // Past the last change of the last file there is nowhere to go, so a popup says so and the
    // current change stays where it was.
    waitFor(() -> popupText().contains("No more changes."));
    assertEquals(1, viewer.getCurrentChange());
  }

  @Test
  void compactDisplayKeepsTheChanges() throws Exception {
    ChangeEntry b = new ChangeEntry(new File(wc, "b.txt"), 'M');
    panel.setModel(b, new DefaultDiffModel(new ChangeList(List.of(b))));
    DiffViewer viewer = panel.getViewer();
    // Waiting for 39 lines, that is 40 minus the removed line, ensures b.txt is loaded before
    // compact display is switched on.
    waitFor(() -> viewer.right.text.getLineCount() == 39);
    actions.getBinding().get(ActionKey.of("compact-display")).run();

    String left = viewer.left.text.getText();
    String right = viewer.right.text.getText();
    assertEquals(2, viewer.getChangeCount());
    assertTrue(left.contains("line 5") && right.contains("line five") && left.contains("line 35"));
    assertFalse(left.contains("line 20") || right.contains("line 20"));
    // both sides keep the same context, so only the removed line makes the left side longer
    assertEquals(viewer.left.text.getLineCount(), viewer.right.text.getLineCount() + 1);
    // Compact display leaves fewer than 25 of the 40 lines.
    assertTrue(viewer.left.text.getLineCount() < 25);

    // an added file's empty left side still has the text control's one line to paint
    write("c.txt", "new\n");
    ChangeEntry c = new ChangeEntry(new File(wc, "c.txt"), 'A');
    panel.setModel(c, new DefaultDiffModel(new ChangeList(List.of(c))));
    waitFor(() -> viewer.right.text.getText().equals("new"));
    // The call only has to return without an exception on a side that has no text.
    viewer.left.background(0);
  }

  @Test
  void ignoringWhitespaceReloadsWithoutWhitespaceChanges() throws Exception {
    write("a.txt", "alpha\n  beta\ngamma\ndelta\n");
    ChangeEntry a = new ChangeEntry(new File(wc, "a.txt"), 'M');
    panel.setModel(a, new DefaultDiffModel(new ChangeList(List.of(a))));
    // Settings actions are registered only here, because only this test needs the whitespace
    // option.
    panel.registerSettingsActions(actions, actions);
    DiffViewer viewer = panel.getViewer();
    waitFor(() -> viewer.getChangeCount() == 1);
    actions.getBinding().get(CompareActions.IGNORE_ALL_WHITESPACE).run();
    waitFor(() -> viewer.getChangeCount() == 0);
    // The text still shows the spaces; ignoring whitespace affects only which lines count as
    // changes.
    assertEquals("alpha\n  beta\ngamma\ndelta", viewer.right.text.getText());
  }

  @Test
  void aFailedLoadShowsTheErrorHeader() throws Exception {
    // new.txt is not versioned, so fetching its base text with svn cat fails even though the entry
    // is marked 'M'.
    write("new.txt", "not versioned\n");
    ChangeEntry entry = new ChangeEntry(new File(wc, "new.txt"), 'M');
    panel.setModel(entry, new DefaultDiffModel(new ChangeList(List.of(entry))));
    // Walks the widget tree: the shell's first child holds the panel, and that composite's first
    // child is the card composite that switches between viewer and error page.
    CardComposite cards = (CardComposite) ((Composite) shell.getChildren()[0]).getChildren()[0];
    // The error page is shown once the shown card is neither null nor the viewer.
    waitFor(() -> cards.getShownControl() != panel.getViewer().getViewerControl() && cards.getShownControl() != null);
    CLabel header = (CLabel) ((Composite) cards.getShownControl()).getChildren()[0];
    assertTrue(header.getText().startsWith("Error: svn cat failed"), header.getText());
    assertEquals(header.getParent().getClientArea().width - 6, header.getSize().x, "the label fills the header's width, from its left margin");
  }

  @Test
  void theToolbarFollowsAnOptionSwitchedFromTheMenu() {
    ToolItem button = toolItem(shell, "Show Current Line");
    assertFalse(button.getSelection());
    actions.getBinding().get(CompareActions.SHOW_CURRENT_LINE).run();
    assertTrue(button.getSelection());
  }

  /**
   * Depth-first search through the composites for a toolbar item with the given text; returns the
   * first match, or null if there is none.
   */
  private static ToolItem toolItem(Composite parent, String text) {
    for (Control control : parent.getChildren()) {
      ToolItem found = null;
      if (control instanceof ToolBar bar) {
        found = List.of(bar.getItems()).stream().filter(i -> text.equals(i.getText())).findFirst().orElse(null);
      } else if (control instanceof Composite composite) {
        found = toolItem(composite, text);
      }
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The differing parts of a line, joined. */
  private static String inline(DiffViewer.Side side, int line) {
    // Each inline range is a pair of offsets [start, end) into the line's text; the substrings are
    // concatenated in list order.
    return side.inline[line].stream().map(r -> side.lineText(line).substring(r[0], r[1])).reduce("", String::concat);
  }

  /**
   * Gathers the text of the labels placed directly in each of the display's shells, so that a
   * short popup's message can be matched.
   */
  private String popupText() {
    StringBuilder text = new StringBuilder();
    for (Shell s : display.getShells()) {
      for (Control c : s.getChildren()) {
        if (c instanceof Label) {
          text.append(((Label) c).getText());
        }
      }
    }
    return text.toString();
  }

  /**
   * Dispatches events until the condition holds, failing with "timed out" after 20 seconds; when
   * no event is waiting it sleeps 10 ms so the loop does not spin.
   */
  private void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      if (!display.readAndDispatch()) {
        try {
          Thread.sleep(10);
        } catch (InterruptedException e) {
          // Restores the interrupt flag and keeps polling until the deadline.
          Thread.currentThread().interrupt();
        }
      }
    }
  }

  private void write(String name, String text) throws IOException {
    Files.writeString(new File(wc, name).toPath(), text, StandardCharsets.UTF_8);
  }

  /**
   * Runs a command with stderr merged into stdout and shows the output as the failure message if
   * the exit code is not 0.
   */
  private static void run(Path dir, String... command) throws Exception {
    Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
    // The output is read to its end before waitFor, so the process cannot stall on a full output
    // pipe.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, p.waitFor(), out);
  }
}
