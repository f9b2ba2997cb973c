/*
 * A message dialog under the program's default title with one button, whose text comes from the
 * DialogButtons passed to open. create derives the dialog type from the icon and applies the
 * scroll setting before returning the dialog.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.jetbrains.annotations.Nullable;

/** A hint under the program's title; its icon picks the dialog type. */
public final class HintDialog extends AbstractMessageDialog {
    private DialogButtons buttons;

    private HintDialog(MessageDialogType type, String key, String text, @Nullable String details, @Nullable DialogOwner owner) {
        super(type, key, Labels.defaultTitle(), text, details, owner);
    }

    public static HintDialog create(String key, Image icon, String text, @Nullable String details, boolean scrollable, @Nullable DialogOwner owner) {
        // Icons are matched by identity against DialogIcons, so any other image, null included,
        // yields INFO.
        final MessageDialogType type = icon == DialogIcons.errorIcon() ? ERROR
                : icon == DialogIcons.warningIcon() ? WARNING
                : icon == DialogIcons.questionIcon() ? QUESTION : INFO;
        final HintDialog dialog = new HintDialog(type, key, text, details, owner);
        dialog.setScrollable(scrollable);
        return dialog;
    }

    @Override
    protected Button createButton(DialogButtonBar buttonBar, ButtonGroup buttonGroup) {
        return addButton(buttons.text, 0, ButtonCategory.AFFIRMATION, buttonBar, buttonGroup);
    }

    /** Returns 0 for the button, SWT.CANCEL when the window was closed. */
    public int open(DialogButtons buttons) {
        // Stored before the inherited open builds the button bar, because createButton reads its
        // text.
        this.buttons = buttons;
        return open();
    }
}
