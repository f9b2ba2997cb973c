package talvatra;

import java.util.List;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

/**
 * Places the controls of a button bar in one row, one column each, left to right in the order the
 * subclass adds them, with button spacing between them; a gap widens the next space, a filler takes
 * the free width.
 */
abstract class ButtonLayout {
    private final DialogButtonBar buttonBar;
    private boolean gapPending;
    private int column;

    ButtonLayout(DialogButtonBar buttonBar) {
        this.buttonBar = buttonBar;
    }

    public abstract void applyLayout(GridLayoutBuilder layout);

    /** Gives every button at least the platform's button width. */
    void finishLayout(GridLayoutBuilder layout) {
        // The platform button width times the composite's zoom; for example, 75 at zoom 2 gives
        // 150.
        final int width = DialogMetrics.getInstance().getButtonWidth() * UiUtils.getZoom(buttonBar.buttonComposite);
        for (Control control : buttonBar.buttonComposite.getChildren()) {
            // Only narrower buttons are widened; wider ones keep their preferred width.
            if (control instanceof Button && Controls.computePreferredSize(control).x < width) {
                Controls.setMinimumWidth(control, width);
            }
        }
    }

    /** The list may be null: nothing was registered for its category. */
    void addButtons(List controls, GridLayoutBuilder layout) {
        if (controls == null) {
            return;
        }
        for (Object control : controls) {
            // Spacing goes only between controls, never before the first one.
            if (column > 0) {
                if (gapPending) {
                    // A pending gap takes the place of the fixed spacing; the two are not added
                    // together.
                    layout.addGapColumn();
                } else {
                    layout.addFixedColumn(DialogMetrics.getInstance().getButtonSpacing() * UiUtils.getZoom(buttonBar.buttonComposite));
                }
                // The spacing column uses up a column index of its own.
                column++;
            }
            // A gap applies only to the space before the next control.
            gapPending = false;
            layout.addPreferredColumn();
            layout.addAligned((Control) control, 0, column++, 1, 1, false, true, false, false);
        }
    }

    /** The next space between two controls becomes a gap. */
    void addGap() {
        gapPending = true;
    }

    void addFiller(GridLayoutBuilder layout) {
        layout.addFillColumn();
        // The filler takes a column index, and the next control gets spacing before it.
        column++;
    }
}
