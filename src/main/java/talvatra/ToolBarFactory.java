/*
 * Creates a flat SWT tool bar in the parent, with item texts to the right of images, lets the
 * content fill it through a ToolBarBuilder, and returns it.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;

public final class ToolBarFactory {

  private ToolBarFactory() {
  }

  public static Control create(Composite parent, ToolBarContent content) {
    ToolBar toolBar = new ToolBar(parent, SWT.FLAT | SWT.RIGHT);
    content.build(new ToolBarBuilder(toolBar));
    return toolBar;
  }
}
