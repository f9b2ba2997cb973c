package talvatra;

import com.miratra.fs.io.PathOptions;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.jetbrains.annotations.Nullable;

/** An error message over the active shell with an OK button and optionally one extra action. */
public final class MessageDialog extends AbstractMessageDialog {
    private final Callback callback;
    private PathOptions options;
    private ActionHandler action;

    private MessageDialog(@Nullable String key, String title, String text, @Nullable String details, @Nullable Callback callback) {
        // Every dialog made here is an error dialog with a null owner.
        super(ERROR, key, title, text, details, null);
        this.callback = callback;
    }

    public static MessageDialog create(@Nullable String key, String title, String text, @Nullable String details, boolean scrollable, @Nullable Callback callback) {
        final MessageDialog dialog = new MessageDialog(key, title, text, details, callback);
        dialog.setScrollable(scrollable);
        return dialog;
    }

    /** Offers the action as an extra button; it runs with the options after the dialog closed. */
    public void setOptions(PathOptions options, ActionHandler action) {
        this.options = options;
        this.action = action;
    }

    @Override
    protected Button createButton(DialogButtonBar buttonBar, ButtonGroup buttonGroup) {
        if (action != null) {
            // SWT.RETRY serves only as the code that tells open() to run the action.
            addButton(action.getTitle(), SWT.RETRY, ButtonCategory.OTHER, buttonBar, buttonGroup);
        }
        return addButton("OK", SWT.OK, ButtonCategory.AFFIRMATION, buttonBar, buttonGroup);
    }

    /** Returns DEFAULT for a button, the given result when the window was closed otherwise; the callback gets it too. */
    public DialogResult open(DialogResult closedResult) {
        final int code = open();
        // The action runs after open() has returned, once the dialog is gone. RETRY only comes
        // back when setOptions supplied an action.
        if (code == SWT.RETRY) {
            action.perform(options);
        }
        // OK and RETRY both give DEFAULT. Only SWT.CANCEL gives closedResult.
        final DialogResult result = code == SWT.CANCEL ? closedResult : DialogResult.DEFAULT;
        if (callback != null) {
            callback.dialogClosed(result);
        }
        return result;
    }
}
