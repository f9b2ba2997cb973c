package talvatra;

import java.util.Collections;
import java.util.Set;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * An item of a status view: a name, a status text (the default text until set), its control and
 * a content area under it.
 */
public abstract class ViewItem {

  private final String name;
  private final ViewItemCallback callback;
  private String status;
  private Control control;

  protected ViewItem(String name, String defaultText, ViewItemCallback callback) {
    this.name = name;
    // The default text stands until setStatus is called, and the callback is not told of it.
    this.status = defaultText;
    this.callback = callback;
  }

  /** Builds the item's content area and then, above it, the item's control in the parent. */
  public Control create(Composite parent) {
    // The content is made first, so the control, created second, can then be moved above it in the
    // parent's child order.
    Control content = createContent(parent);
    control = createControl(parent);
    control.moveAbove(content);
    return control;
  }

  protected abstract Control createControl(Composite parent);

  protected abstract Control createContent(Composite parent);

  /** Controls disposed together with the item. */
  protected Set getDisposableControls() {
    return Collections.emptySet();
  }

  public void dispose() {
    for (Object o : getDisposableControls()) {
      ((Control) o).dispose();
    }
    // Null before create, so calling dispose on an item that was never built does nothing here.
    if (control != null) {
      control.dispose();
    }
  }

  public boolean isShown() {
    // False before create and after disposal; calling isVisible alone would throw on a disposed
    // control.
    return control != null && !control.isDisposed() && control.isVisible();
  }

  public String getName() {
    return name;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
    // The callback runs even when the new status equals the old one.
    callback.statusChanged(this);
  }
}
