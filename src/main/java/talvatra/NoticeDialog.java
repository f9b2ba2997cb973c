/*
 * Builds an error-type message dialog with one affirmative button whose label defaults to OK. The
 * constructor is private, so createError is the only way to make one; open(callback) calls the
 * inherited open() and then the callback's onShutdown.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.jetbrains.annotations.Nullable;

/** A message with a single button. */
public final class NoticeDialog extends AbstractMessageDialog {
    private String buttonText = "OK";

    private NoticeDialog(MessageDialogType type, String key, String title, String text, @Nullable String details, @Nullable DialogOwner owner) {
        super(type, key, title, text, details, owner);
    }

    public static NoticeDialog createError(String key, String title, String text, @Nullable String details, boolean scrollable, @Nullable DialogOwner owner) {
        final NoticeDialog dialog = new NoticeDialog(ERROR, key, title, text, details, owner);
        dialog.setScrollable(scrollable);
        return dialog;
    }

    /**
     * Only takes effect if called before createButton runs, since the button is built from the
     * text current at that moment.
     */
    public void setButtonText(String text) {
        buttonText = text;
    }

    @Override
    protected Button createButton(DialogButtonBar buttonBar, ButtonGroup buttonGroup) {
        return addButton(buttonText, SWT.OK, ButtonCategory.AFFIRMATION, buttonBar, buttonGroup);
    }

    /** The callback runs once the dialog is closed, however that happened. */
    public void open(DialogCallback callback) {
        open();
        callback.onShutdown();
    }
}
