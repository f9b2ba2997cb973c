/*
 * Collects buttons and, when apply is called, gives each the widest preferred width among them, so
 * the whole group lines up at one width.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Button;

/** Buttons that share one width: the widest preferred width among them. */
public final class ButtonGroup {
    private final List<Button> buttons = new ArrayList<>();

    private ButtonGroup() {
    }

    public static ButtonGroup create() {
        return new ButtonGroup();
    }

    public void add(Button button) {
        buttons.add(button);
    }

    /**
     * Call after every button is added; buttons added later keep their own width, and an empty
     * group leaves everything as it was.
     */
    public void apply() {
        int width = 0;
        for (Button button : buttons) {
            width = Math.max(width, Controls.computePreferredSize(button).x);
        }
        for (Button button : buttons) {
            Controls.setMinimumWidth(button, width);
        }
    }
}
