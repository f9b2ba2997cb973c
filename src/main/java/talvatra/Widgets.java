/*
 * Helpers that create SWT widgets in a parent with the default style: a composite, a push button
 * with text, a label showing an image, and a link with a selection listener already attached. Each
 * returns the new widget, so callers can set layout data or add more listeners.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;

/** Plain widgets. */
public final class Widgets {
    /**
     * Holds only static helpers, so no instance is made.
     */
    private Widgets() {
    }

    public static Composite createComposite(Composite parent) {
        return new Composite(parent, SWT.NONE);
    }

    public static Button createButton(String text, Composite parent) {
        final Button button = new Button(parent, SWT.PUSH);
        button.setText(text);
        return button;
    }

    public static Label createImageLabel(Image image, Composite parent) {
        final Label label = new Label(parent, SWT.NONE);
        label.setImage(image);
        return label;
    }

    /** A link whose listener runs when one of its anchors is selected. */
    public static Link createLink(String text, Listener listener, Composite parent) {
        final Link link = new Link(parent, SWT.NONE);
        link.setText(text);
        // In SWT a Link fires Selection when an anchor is clicked, and the event's text is the
        // anchor's href, or its text if no href is given.
        link.addListener(SWT.Selection, listener);
        return link;
    }
}
