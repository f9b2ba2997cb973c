/*
 * Orders a DialogButtonBar's lists for the alternate bar. When right-aligned, the order is other
 * buttons, cancel, a gap, then affirmative; otherwise affirmative, a gap, cancel, then other.
 * Dangerous affirmative buttons are never placed.
 */
package talvatra;

class AlternateButtonLayout extends ButtonLayout {
    final DialogButtonBar buttonBar;

    AlternateButtonLayout(DialogButtonBar buttonBar) {
        super(buttonBar);
        this.buttonBar = buttonBar;
    }

    @Override
    public void applyLayout(GridLayoutBuilder layout) {
        if (buttonBar.isRightAligned()) {
            addButtons(buttonBar.otherButtons, layout);
            addButtons(buttonBar.cancelButtons, layout);
            addGap();
            addButtons(buttonBar.affirmativeButtons, layout);
            return;
        } else {
            addButtons(buttonBar.affirmativeButtons, layout);
            addGap();
            addButtons(buttonBar.cancelButtons, layout);
            addButtons(buttonBar.otherButtons, layout);
            return;
        }
    }
}
