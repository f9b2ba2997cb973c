package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.Nullable;

import com.miratra.talvatra.Main;

/**
 * A modal dialog in its own shell, made at construction over the owner's shell (or the active
 * shell when there is no owner). Its content is created when it opens; open returns the result
 * code passed to close, or SWT.CANCEL when the shell is closed otherwise.
 */
public abstract class BaseDialog {
    private static final AppLogger log = AppLogging.getLogger("q.dialog");

    private final Shell shell;
    private final String name;
    private int result = SWT.CANCEL;

    protected BaseDialog(int style, String name, @Nullable DialogOwner owner) {
        final Control control = owner != null ? owner.getDialogControl() : null;
        // A disposed owner control falls back to the active shell. With no shell at all, the
        // dialog is made on the current display.
        final Shell parent = control != null && !control.isDisposed() ? control.getShell() : Display.getCurrent().getActiveShell();
        // The dialog is always application-modal, whatever style is passed in.
        this.shell = parent != null ? new Shell(parent, style | SWT.APPLICATION_MODAL) : new Shell(Display.getCurrent(), style | SWT.APPLICATION_MODAL);
        this.shell.setLayout(new FillLayout());
        this.name = name;
    }

    public Shell getShell() {
        return shell;
    }

    public void setTitle(String title) {
        shell.setText(title);
    }

    public String getTitle() {
        return shell.getText();
    }

    protected void setDefaultButton(Button button) {
        shell.setDefaultButton(button);
    }

    /** Marks texts of this element type as unique in the window, so they are translated by window key. */
    protected void addKeyAliases(UiElementType type, KeyAliasMode mode) {
        // The list is stored in the shell's data and created on first use. Each type is added only
        // once.
        List types = (List) shell.getData("smartgit.wndUniqueItems");
        if (types == null) {
            types = new ArrayList();
            shell.setData("smartgit.wndUniqueItems", types);
        }
        if (!types.contains(type)) {
            types.add(type);
        }
    }

    protected abstract void createContent(Shell shell);

    protected void focusInitialControl() {
        shell.setFocus();
    }

    /** Shows the dialog centred over its parent and returns when it is closed. */
    public int open() {
        // Must run on the UI thread, because content creation, layout and the event loop all touch
        // the shell.
        UiUtils.assertUiThread();
        log.debug("opening " + name + " dialog \"" + getTitle() + "\"");
        // The content is built before pack so the shell is sized to fit it.
        createContent(shell);
        shell.pack();
        final Point size = shell.getSize();
        final Rectangle area = shell.getParent() != null ? shell.getParent().getBounds() : shell.getDisplay().getPrimaryMonitor().getClientArea();
        // Centred across and placed a third of the free height down, never above the area's top.
        // E.g. an area 800 high and a dialog 200 high give y + 200.
        shell.setLocation(area.x + (area.width - size.x) / 2, area.y + Math.max(0, (area.height - size.y) / 3));
        shell.open();
        focusInitialControl();
        // Returns only once the dialog's shell is gone, so open blocks until the dialog is closed.
        Main.run(shell.getDisplay(), shell);
        return result;
    }

    public void close(int result) {
        // The result is stored before dispose, so open sees it when the event loop ends.
        this.result = result;
        shell.dispose();
    }
}
