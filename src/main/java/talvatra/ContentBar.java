/*
 * Builds an outer composite that holds a single inner one, both with a FillLayout. Callers build
 * into getContent and place getComposite in their own layout.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/** A bar with an empty content area to build into. */
public final class ContentBar {

  private final Composite composite;
  private final Composite content;

  private ContentBar(Composite parent) {
    composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new FillLayout());
    // The inner composite fills the outer one, and whatever a caller adds to it shares the inner
    // area.
    content = new Composite(composite, SWT.NONE);
    content.setLayout(new FillLayout());
  }

  public static ContentBar create(Composite parent) {
    return new ContentBar(parent);
  }

  public Composite getContent() {
    return content;
  }

  public Composite getComposite() {
    return composite;
  }
}
