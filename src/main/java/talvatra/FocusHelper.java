package talvatra;

import org.eclipse.swt.widgets.Control;

public final class FocusHelper {
    private FocusHelper() {
    }

    /** Brings the control's shell to the front and focuses the control. */
    public static void focus(Control control) {
        // A null or disposed control is ignored, since SWT throws on disposed widgets.
        if (control == null || control.isDisposed()) {
            return;
        }
        // The shell comes first, so the focus lands in a window that is in front.
        control.getShell().setActive();
        control.setFocus();
    }
}
