/*
 * Default button order, chosen by isRightAligned. When right-aligned: other, dangerous
 * affirmative, a filler, cancel, then affirmative. Otherwise: other, a filler, affirmative,
 * dangerous affirmative, then cancel.
 */
package talvatra;

class LeftAlignedButtonLayout extends ButtonLayout {
    final DialogButtonBar buttonBar;

    LeftAlignedButtonLayout(DialogButtonBar buttonBar) {
        super(buttonBar);
        this.buttonBar = buttonBar;
    }

    @Override
    public void applyLayout(GridLayoutBuilder layout) {
        if (buttonBar.isRightAligned()) {
            addButtons(buttonBar.otherButtons, layout);
            addButtons(buttonBar.dangerousAffirmativeButtons, layout);
            addFiller(layout);
            addButtons(buttonBar.cancelButtons, layout);
            addButtons(buttonBar.affirmativeButtons, layout);
            return;
        } else {
            addButtons(buttonBar.otherButtons, layout);
            addFiller(layout);
            addButtons(buttonBar.affirmativeButtons, layout);
            addButtons(buttonBar.dangerousAffirmativeButtons, layout);
            addButtons(buttonBar.cancelButtons, layout);
            return;
        }
    }
}
