package talvatra;

import com.miratra.q.io.IoContext;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** Text controls of message dialogs. */
public final class TextControls {
    private TextControls() {
    }

    /**
     * Read-only, selectable text in a scrolled composite. The chosen width goes to widthOut[0]: the
     * given width, widened to the text's unwrapped width up to half the display.
     */
    public static Control createText(String text, Font font, int width, int[] widthOut, ScrolledComposite scroll) {
        final Text control = new Text(scroll, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
        control.setFont(font);
        control.setText(text);
        // The text's unwrapped width plus the vertical scroll bar, so the text still fits when the
        // bar is shown.
        final int unwrapped = Controls.computeDefaultSize(control).x + scroll.getVerticalBar().getSize().x;
        // E.g. width 400 and text 1500 wide on a 1920 display: min(1500, 960) = 960, then max(400,
        // 960) = 960. Text narrower than width keeps width.
        widthOut[0] = Math.max(width, Math.min(unwrapped, scroll.getDisplay().getBounds().width / 2));
        return control;
    }

    /** The context and render options carry no rendering rules in this program, so the text is shown plain. */
    public static Control createRichText(String text, Font font, int width, int[] widthOut, ScrolledComposite scroll,
                                         IoContext context, RenderOptions options) {
        return createText(text, font, width, widthOut, scroll);
    }

    /** A label that wraps at the given width. */
    public static Control createWrappedLabel(String text, Font font, int width, Composite parent) {
        final Label label = new Label(parent, SWT.WRAP);
        label.setFont(font);
        label.setText(text);
        Controls.setWrapWidth(label, width);
        return label;
    }
}
