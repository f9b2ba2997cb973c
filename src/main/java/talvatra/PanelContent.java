package talvatra;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** What a content panel shows. */
public interface PanelContent {

  /**
   * Builds the panel's widget under the given parent and returns it.
   */
  Control createControl(Composite parent);
}
