/*
 * Keeps one set of dialog fonts for the UI thread's display: the system font, a bold headline font
 * of the same face and height, and a monospace details font at that height. getInstance builds the
 * set on its first call, and the display's dispose hook frees the two fonts made here and clears
 * the singleton.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/** The fonts of message dialogs, made once for the display and disposed with it. */
public final class Fonts {
    private static Fonts instance;

    private final Display display;
    private final Font headlineFont;
    private final Font detailsFont;

    private Fonts(Display display) {
        this.display = display;
        final FontData data = display.getSystemFont().getFontData()[0];
        headlineFont = new Font(display, data.getName(), data.getHeight(), SWT.BOLD);
        detailsFont = new Font(display, "Monospace", data.getHeight(), SWT.NORMAL);
        display.disposeExec(() -> {
            headlineFont.dispose();
            detailsFont.dispose();
            // Clearing the singleton lets a later display get fresh fonts instead of disposed
            // ones.
            instance = null;
        });
    }

    public static Fonts getInstance() {
        UiUtils.assertUiThread();
        if (instance == null) {
            instance = new Fonts(Display.getCurrent());
        }
        return instance;
    }

    public Font getDefaultFont() {
        return display.getSystemFont();
    }

    public Font getHeadlineFont() {
        return headlineFont;
    }

    public Font getDetailsFont() {
        return detailsFont;
    }
}
