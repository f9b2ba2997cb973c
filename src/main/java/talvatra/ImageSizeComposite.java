/*
 * Composite whose preferred size is fixed to the stored bounds, whatever the hints. It therefore
 * reserves exactly the large icon's area that MessageDialogType paints into.
 */
package talvatra;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

class ImageSizeComposite extends Composite {
    final Rectangle bounds;
    final MessageDialogType messageType;

    ImageSizeComposite(final MessageDialogType type, final Composite parent, final int style, final Rectangle bounds) {
        super(parent, style);
        this.messageType = type;
        this.bounds = bounds;
    }

    @Override
    public Point computeSize(final int wHint, final int hHint, final boolean changed) {
        return new Point(bounds.width, bounds.height);
    }
}
