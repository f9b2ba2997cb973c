/*
 * A dialog button action whose label is fixed when it is built; running it closes the dialog with
 * the result code it was given.
 */
package talvatra;

/** Closes the dialog with the button's result code. */
public final class DialogResultAction implements ButtonAction {
    private final BaseDialog dialog;
    private final String text;
    private final int code;

    public DialogResultAction(BaseDialog dialog, String text, int code) {
        this.dialog = dialog;
        this.text = text;
        this.code = code;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void run() {
        dialog.close(code);
    }
}
