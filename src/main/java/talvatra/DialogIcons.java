/*
 * Supplies the type icons for message dialogs. Four come from the current display's system images,
 * and the success icon is loaded from a program resource through the shared image loader.
 * Display.getCurrent() is null off the UI thread, so call these methods on the UI thread.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/** The type icons of message dialogs: the system's icons, and a program image for success. */
public final class DialogIcons {
    private DialogIcons() {
    }

    public static Image errorIcon() {
        return Display.getCurrent().getSystemImage(SWT.ICON_ERROR);
    }

    public static Image infoIcon() {
        return Display.getCurrent().getSystemImage(SWT.ICON_INFORMATION);
    }

    public static Image questionIcon() {
        return Display.getCurrent().getSystemImage(SWT.ICON_QUESTION);
    }

    public static Image warningIcon() {
        return Display.getCurrent().getSystemImage(SWT.ICON_WARNING);
    }

    public static Image successIcon() {
        return UiUtils.getImageLoader().load("/images/dialog/success.png");
    }
}
