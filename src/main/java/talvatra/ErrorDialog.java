/*
 * Builds an error dialog with a single OK button, handing the base dialog the message and, as a
 * string, an optional file path.
 */
package talvatra;

import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.jetbrains.annotations.Nullable;

/** An error message whose details name the file the error was written to. */
public final class ErrorDialog extends AbstractMessageDialog {
    public ErrorDialog(String key, String title, String text, @Nullable Path path, boolean scrollable, @Nullable DialogOwner owner) {
        // A null path is passed on as null, so the base dialog gets no path text.
        super(ERROR, key, title, text, path != null ? path.toString() : null, owner);
        setScrollable(scrollable);
    }

    @Override
    protected Button createButton(DialogButtonBar buttonBar, ButtonGroup buttonGroup) {
        // The only button is OK, in the affirmation category.
        return addButton("OK", SWT.OK, ButtonCategory.AFFIRMATION, buttonBar, buttonGroup);
    }
}
