/*
 * An SWT listener that, for any event it is added to, asks its message dialog to copy the dialog's
 * text, passing along the button bar it was built with.
 */
package talvatra;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/** Copies a message dialog's text to the clipboard. */
class CopyDialogTextListener implements Listener {
    private final AbstractMessageDialog dialog;
    private final org.eclipse.swt.widgets.Control buttonBar;

    CopyDialogTextListener(AbstractMessageDialog dialog, org.eclipse.swt.widgets.Control buttonBar) {
        this.dialog = dialog;
        this.buttonBar = buttonBar;
    }

    @Override
    public void handleEvent(Event event) {
        dialog.copyDialogText(buttonBar);
    }
}
