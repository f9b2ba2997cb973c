/*
 * Names a message dialog kind with a normal icon and an optional large icon, and builds the icon
 * control shown beside the message. createControl returns the normal icon when the large-icon
 * setting is off, which by default it is everywhere except macOS. For a type without a large icon,
 * it uses a 64 px application icon, or the normal icon when none exists. For a type with one, it
 * shows the large icon alone when no 32 px application icon exists. Otherwise it returns a
 * fixed-size composite that paints the large icon with the application icon over it. Application
 * icons are matched by exact width.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageDialogType extends NamedConstant {
    private final Image icon;
    private final Image largeIcon;
    
    MessageDialogType(final String name, final @NotNull Image icon, final @Nullable Image largeIcon) {
        super(name);
        
        this.icon = icon;
        this.largeIcon = largeIcon;
    }
    
    @SuppressWarnings("MagicConstant")
    public Control createControl(final Composite parent) {
        if (!Settings.getBoolean("ui.messageDialogs.largeIcon", OsInfo.isMacOs())) {
            final Label iconLabel = new Label(parent, SWT.NONE);
            iconLabel.setImage(icon);
            return iconLabel;
        }
        
        if (largeIcon == null) {
            final Image appIcon = findIconOfSize(64);
            if (appIcon != null) {
                final Label iconLabel = new Label(parent, SWT.NONE);
                iconLabel.setImage(appIcon);
                return iconLabel;
            }
            AbstractMessageDialog.log.debug("No application image found for size 64!");
            final Label iconLabel = new Label(parent, SWT.NONE);
            iconLabel.setImage(icon);
            return iconLabel;
        }
        
        final Image appIcon = findIconOfSize(32);
        if (appIcon == null) {
            final Label iconLabel = new Label(parent, SWT.NONE);
            iconLabel.setImage(largeIcon);
            return iconLabel;
        }
        
        final Rectangle bounds = largeIcon.getBounds();
        
        // Sized to the large icon's bounds so that the grid reserves its whole area for painting.
        final Composite composite = new ImageSizeComposite(this, parent, SWT.NONE, bounds);
        
        // large type icon with the application icon drawn over its lower right part
        composite.addListener(SWT.Paint, event -> {
            final org.eclipse.swt.graphics.GC gc = event.gc;
            gc.drawImage(largeIcon, 0, 0);
            // The offset is fixed at 32; if the large icon is 64 px, a 32 px application icon
            // covers exactly its lower right quarter.
            gc.drawImage(appIcon, 32, 32);
        });
        return composite;
    }
    
    @Nullable
    private Image findIconOfSize(final int size) {
        // Returns the first application icon whose width equals size; height is not compared.
        for (final Image image : AppIcons.getAll()) {
            if (image.getBounds().width == size) {
                return image;
            }
        }
        return null;
    }
}
