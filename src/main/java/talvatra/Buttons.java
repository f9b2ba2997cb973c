package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class Buttons {
    private Buttons() {
    }

    /** A push button showing the action's text and running the action when pressed. */
    public static Button create(ButtonAction action, Composite parent) {
        final Button button = Widgets.createButton(action.getText(), parent);
        // Every selection event runs the action again; nothing here blocks repeated presses.
        button.addListener(SWT.Selection, e -> action.run());
        return button;
    }
}
