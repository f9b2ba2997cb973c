/*
 * Keeps a label's text in step with the preview's state. createControl must run first, because
 * state changes that arrive before it, or after the label is disposed, are ignored.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/** A label above a preview saying whether the shown content can be edited. */
public final class PreviewLabelProvider implements PreviewStateListener {

  private final ChangeNotifyingView view;
  private Label label;

  public PreviewLabelProvider(ChangeNotifyingView view) {
    this.view = view;
  }

  public Control createControl(Composite parent) {
    label = new Label(parent, SWT.NONE);
    return label;
  }

  @Override
  public void onStateChanged(boolean enabled) {
    if (label != null && !label.isDisposed()) {
      // When not editable, the text depends on input: "Read-only" if the view has current input,
      // otherwise empty.
      label.setText(enabled ? "Editable" : view.hasCurrentInput() ? "Read-only" : "");
    }
  }
}
