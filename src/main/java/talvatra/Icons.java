/*
 * Returns menu images loaded by name through the UI image loader, and the warning image that
 * dialogs use.
 */
package talvatra;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/** Images of the program's menus and hints. */
public final class Icons {
    private Icons() {
    }

    public static Image getWarningImage() {
        return DialogIcons.warningIcon();
    }

    public static Image view(Display display) {
        return load("view");
    }

    public static Image compare(Display display) {
        return load("compare");
    }

    public static Image navigate(Display display) {
        return load("navigate");
    }

    public static Image tool(Display display) {
        return load("tool");
    }

    public static Image window(Display display) {
        return load("window");
    }

    private static Image load(String name) {
        // Each name maps to a resource path, e.g. view becomes /images/menus/view.png.
        return UiUtils.getImageLoader().load("/images/menus/" + name + ".png");
    }
}
