package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

/** Size computations that honour a control's wrap width and minimum width. */
public final class Controls {
    /**
     * Keys under which setWrapWidth and setMinimumWidth store Integer widths in the control's
     * data.
     */
    private static final String WRAP_WIDTH = "talvatra.wrapWidth";
    private static final String MIN_WIDTH = "talvatra.minWidth";

    private Controls() {
    }

    /** The size without any hint. */
    public static Point computeDefaultSize(Control control) {
        return control.computeSize(SWT.DEFAULT, SWT.DEFAULT);
    }

    /** The default size, wrapped at the control's wrap width and widened to its minimum width. */
    public static Point computePreferredSize(Control control) {
        Point size = computeDefaultSize(control);
        Object wrap = control.getData(WRAP_WIDTH);
        // Recomputed only when the unwrapped width exceeds the wrap width. For example, a default
        // width of 500 with a wrap of 300 gives the size laid out at 300, usually taller.
        if (wrap != null && size.x > (Integer) wrap) {
            size = control.computeSize((Integer) wrap, SWT.DEFAULT);
        }
        Object min = control.getData(MIN_WIDTH);
        // The minimum only widens the result; the height stays as computed.
        if (min != null && size.x < (Integer) min) {
            size.x = (Integer) min;
        }
        return size;
    }

    static void setWrapWidth(Control control, int width) {
        control.setData(WRAP_WIDTH, width);
    }

    static void setMinimumWidth(Control control, int width) {
        control.setData(MIN_WIDTH, width);
    }

    /** Keeps the focused control of the scrolled content in view. */
    public static void configureScrolling(ScrolledComposite scroll) {
        scroll.setShowFocusedControl(true);
    }
}
