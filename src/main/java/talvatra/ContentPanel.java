/*
 * Holds one composite whose children are all replaced on every setContent, so only the latest
 * content is shown.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** An area that shows one content at a time, replacing the previous one. */
public final class ContentPanel {

  private final Composite composite;

  private ContentPanel(Composite parent) {
    composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new FillLayout());
  }

  public static ContentPanel create(Composite parent) {
    return new ContentPanel(parent);
  }

  public Control getControl() {
    return composite;
  }

  public void setContent(PanelContent content) {
    // Disposes the old children first, so the FillLayout divides the area only among the new
    // content's controls.
    for (Control child : composite.getChildren()) {
      child.dispose();
    }
    content.createControl(composite);
    // Passing true makes the layout drop its cached sizes, so the newly created controls are
    // measured afresh.
    composite.layout(true);
  }
}
