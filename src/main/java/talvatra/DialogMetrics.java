package talvatra;

import org.eclipse.swt.widgets.Composite;

/** Spacing of dialogs in unzoomed pixels, except the margins, which come zoomed. */
public final class DialogMetrics {
    /**
     * Margin 20 on macOS and 12 elsewhere; gaps of 12, button spacing 6, least button width 80.
     */
    private static final DialogMetrics INSTANCE = new DialogMetrics(OsInfo.isMacOs() ? 20 : 12, 12, 12, 6, 80);

    private final int margin;
    private final int horizontalGap;
    private final int verticalGap;
    private final int buttonSpacing;
    private final int buttonWidth;

    private DialogMetrics(int margin, int horizontalGap, int verticalGap, int buttonSpacing, int buttonWidth) {
        this.margin = margin;
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
        this.buttonSpacing = buttonSpacing;
        this.buttonWidth = buttonWidth;
    }

    public static DialogMetrics getInstance() {
        return INSTANCE;
    }

    public Margins getMargins(Composite composite) {
        // Only the margins are scaled by the zoom. For example, margin 12 at zoom 2 gives 24 on
        // every side.
        final int m = margin * UiUtils.getZoom(composite);
        return new Margins(m, m, m, m);
    }

    /**
     * Unzoomed, like the other values below.
     */
    public int getHorizontalGap() {
        return horizontalGap;
    }

    public int getVerticalGap() {
        return verticalGap;
    }

    /** Space between two buttons of a button bar. */
    int getButtonSpacing() {
        return buttonSpacing;
    }

    /** The least width of a dialog button. */
    int getButtonWidth() {
        return buttonWidth;
    }
}
