/*
 * Scrolled composite for the details text whose preferred size is the normal computed size clipped
 * to half the display bounds in each dimension, so long details scroll instead of enlarging the
 * dialog.
 */
package talvatra;

import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

class MessageScrolledComposite extends ScrolledComposite {
    final AbstractMessageDialog owner;

    MessageScrolledComposite(AbstractMessageDialog owner, Composite parent, int style) {
        super(parent, style);
        this.owner = owner;
    }

    @Override
    public Point computeSize(int wHint, int hHint, boolean changed) {
        Point size = super.computeSize(wHint, hHint, changed);
        // limit to half of the display size
        Rectangle area = getDisplay().getBounds();
        // Example: on a 1920 by 1080 display, a preferred size of 1500 by 300 becomes 960 by 300.
        if (size.x > area.width / 2) {
            size.x = area.width / 2;
        }
        if (size.y > area.height / 2) {
            size.y = area.height / 2;
        }
        return size;
    }
}
