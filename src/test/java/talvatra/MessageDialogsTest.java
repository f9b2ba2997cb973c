/*
 * Opens ErrorPresenter dialogs on the process-wide SWT display and inspects them from a timer
 * callback, which runs while the open dialog waits in its own event loop. One test checks the
 * icon, headline, width of the details, buttons, copying the dialog as text with MOD1+C and the
 * result passed on close; another checks that a message without text opens no shell. order()
 * builds a DialogButtonBar with four category buttons for a given alignment property and bar kind,
 * lays it out and renders the button positions as text.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Message dialogs and their button bar, on a real display (run under Xvfb). */
class MessageDialogsTest {
    static Display display;

    /** Shared with the other tests: the dialogs' icons belong to the one display of the process. */
    @BeforeAll
    static void createDisplay() {
        display = Display.getDefault();
    }

    /**
     * Dispatches events until the condition holds or 10 seconds pass; on timeout it just returns,
     * and the assertions that follow fail. The 20 ms timer wakes sleep so the condition is checked
     * again even when no event arrives.
     */
    private static void runUntil(java.util.function.BooleanSupplier done) {
        final long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                display.timerExec(20, () -> { });
                display.sleep();
            }
        }
    }

    /**
     * Adds the control and then, depth first, every descendant.
     */
    private static void collect(Control control, List<Control> out) {
        out.add(control);
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                collect(child, out);
            }
        }
    }

    @Test
    void userMessageOpensWithIconHeadlineDetailsAndButtonsAndCopiesItsText() {
        final Shell main = new Shell(display);
        main.open();
        final AtomicReference<String> copied = new AtomicReference<>();
        final List<String> seen = new ArrayList<>();
        final AtomicReference<DialogResult> closed = new AtomicReference<>();
        final ActionHandler cleanUp = new ActionHandler() {
            public String getTitle() { return "Clean Up"; }
            public void perform(com.miratra.fs.io.PathOptions options) { seen.add("performed"); }
        };
        // After 500 ms the dialog is open and active, so this callback can read its widgets, copy
        // its text and press OK.
        display.timerExec(500, () -> {
            final Shell dialog = display.getActiveShell();
            final List<Control> controls = new ArrayList<>();
            collect(dialog, controls);
            Button ok = null;
            for (Control c : controls) {
                if (c instanceof Label && ((Label) c).getImage() == DialogIcons.errorIcon()) seen.add("icon");
                if (c instanceof Label && ((Label) c).getText().equals("The working copy is locked.")) seen.add("headline");
                // Short details still get the dialog's whole content width (250 at zoom 1).
                if (c instanceof Label && ((Label) c).getText().equals("svn: E155004: locked") && c.getBounds().width >= 250 * UiUtils.getZoom(c)) seen.add("details");
                if (c instanceof Button) seen.add(((Button) c).getText());
                if (c instanceof Button && ((Button) c).getText().equals("OK")) ok = (Button) c;
            }
            // A key-down of 'c' with MOD1 on the OK button makes the dialog copy its text to the
            // clipboard.
            final Event key = new Event();
            key.keyCode = 'c';
            key.character = 'c';
            key.stateMask = SWT.MOD1;
            ok.notifyListeners(SWT.KeyDown, key);
            final Clipboard clipboard = new Clipboard(display);
            copied.set((String) clipboard.getContents(TextTransfer.getInstance()));
            clipboard.dispose();
            // Selecting OK closes the dialog, which passes DEFAULT to the callback.
            ok.notifyListeners(SWT.Selection, new Event());
        });
        ErrorPresenter.show(new UserMessageException(() -> main, "commitFailed", "The working copy is locked.", "svn: E155004: locked", cleanUp), closed::set);
        runUntil(() -> closed.get() != null);
        main.dispose();

        assertEquals(java.util.Set.of("icon", "headline", "details", "Clean Up", "OK"), new java.util.HashSet<>(seen));
        // The size check together with the set comparison proves that each of the five items was
        // seen exactly once.
        assertEquals(5, seen.size());
        final String sep = "---------------------------\n";
        // The copied text has separator lines around the title, headline and details, and the
        // button row marks the default button with double brackets.
        assertEquals(sep + "Talvatra\n" + sep + "The working copy is locked.\n" + sep + "svn: E155004: locked\n" + sep + "[Clean Up]  [[OK]]\n" + sep, copied.get());
        assertEquals(DialogResult.DEFAULT, closed.get());
    }

    @Test
    void userMessageWithoutTextShowsNothing() {
        final List<Shell> before = List.of(display.getShells());
        final AtomicReference<DialogResult> closed = new AtomicReference<>();
        // The message text is null, so show is expected to open nothing and never call the
        // callback.
        ErrorPresenter.show(new UserMessageException((Control) null, "heading", null, "detail"), closed::set);
        // A dialog would be queued to open after the current event, so it runs before this, which
        // notes the shells and closes any new one (an open dialog waits in its own event loop).
        final AtomicReference<List<Shell>> shells = new AtomicReference<>();
        display.asyncExec(() -> {
            shells.set(List.of(display.getShells()));
            for (Shell shell : display.getShells()) {
                if (!before.contains(shell)) {
                    shell.dispose();
                }
            }
        });
        runUntil(() -> shells.get() != null);
        assertEquals(before, shells.get());
        assertNull(closed.get());
    }

    /** Button texts left to right, with "|" where the space before a button is wider than button spacing. */
    private static String order(boolean rightAligned, boolean alternate, boolean dangerous) throws Exception {
        // The bar caches this property in a static field; resetting the field by reflection makes
        // each call read the new value.
        System.setProperty("dialog.buttonsRightAligned", String.valueOf(rightAligned));
        final Field cache = DialogButtonBar.class.getDeclaredField("cachedRightAligned");
        cache.setAccessible(true);
        cache.set(null, null);
        final Shell shell = new Shell(display);
        try {
            shell.setLayout(new FillLayout());
            final DialogButtonBar bar = new DialogButtonBar(shell);
            for (String text : new String[] {"Other", "Yes", "Delete", "Cancel"}) {
                final ButtonCategory category = text.equals("Other") ? ButtonCategory.OTHER : text.equals("Yes") ? ButtonCategory.AFFIRMATION
                        : text.equals("Delete") ? ButtonCategory.AFFIRMATION_DANGEROUS : ButtonCategory.CANCEL;
                // The dangerous Delete button is created only when asked for.
                if (dangerous || category != ButtonCategory.AFFIRMATION_DANGEROUS) {
                    bar.createButton(new ButtonAction() { public String getText() { return text; } public void run() { } }, category);
                }
            }
            final Composite composite = (Composite) (alternate ? bar.createAlternateButtonBar() : bar.createButtonBarControl());
            shell.setSize(1000, 100);
            shell.layout(true, true);
            final List<Control> buttons = new ArrayList<>(List.of(composite.getChildren()));
            // Buttons are sorted by their x position so the string reads left to right.
            buttons.sort(Comparator.comparingInt(c -> c.getBounds().x));
            final StringBuilder b = new StringBuilder();
            int right = -1;
            for (Control c : buttons) {
                if (right >= 0) {
                    // A gap wider than the metric's button spacing is written as " | "; a normal
                    // gap as a single space.
                    b.append(c.getBounds().x - right > DialogMetrics.getInstance().getButtonSpacing() ? " | " : " ");
                }
                b.append(((Button) c).getText());
                right = c.getBounds().x + c.getBounds().width;
            }
            // " >" marks a last button that ends exactly at the right edge of the bar's client
            // area.
            return b + (right == composite.getClientArea().width ? " >" : "");
        } finally {
            shell.dispose();
        }
    }

    @Test
    void buttonBarOrdersButtonsByLayoutAndAlignment() throws Exception {
        try {
            // Right-aligned normal bar: Other and Delete sit to the left of a wide gap, with
            // Cancel and then Yes flush right.
            assertEquals("Other Delete | Cancel Yes >", order(true, false, true));
            assertEquals("Other | Yes Delete Cancel >", order(false, false, true));
            assertEquals("Other Cancel | Yes", order(true, true, false));
            assertEquals("Yes | Cancel Other", order(false, true, false));
            // The alternate bar is not given a dangerous button: building it with one throws
            // IllegalStateException.
            assertThrows(IllegalStateException.class, () -> order(true, true, true));
        } finally {
            System.clearProperty("dialog.buttonsRightAligned");
        }
    }
}
