package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** Shows one of its children at a time, like a stack of cards. */
public class CardComposite extends Composite {

  private final StackLayout layout = new StackLayout();

  public CardComposite(Composite parent) {
    super(parent, SWT.NONE);
    setLayout(layout);
  }

  public void showControl(Control control) {
    // The layout runs only when a different control is shown.
    if (layout.topControl != control) {
      layout.topControl = control;
      // StackLayout shows the new topControl only after a layout pass.
      layout();
    }
  }

  /**
   * Null until a control has been shown.
   */
  public Control getShownControl() {
    return layout.topControl;
  }
}
