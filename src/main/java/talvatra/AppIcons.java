/*
 * Loads the application icon in each listed size, giving one image per size.
 */
package talvatra;

import org.eclipse.swt.graphics.Image;

/** The application icon in each size it comes in. */
public final class AppIcons {
    private static final int[] SIZES = {16, 32, 64};

    private AppIcons() {
    }

    public static Image[] getAll() {
        final Image[] images = new Image[SIZES.length];
        for (int i = 0; i < SIZES.length; i++) {
            // Size 32, for example, gives "/images/app/app-32.png"; the array keeps the order of
            // SIZES.
            images[i] = UiUtils.getImageLoader().load("/images/app/app-" + SIZES[i] + ".png");
        }
        return images;
    }
}
