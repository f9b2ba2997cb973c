/*
 * Creates the left and right controls inside a parent composite; DEFAULT is a factory that creates
 * no control and returns null from both methods.
 */
package talvatra;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public interface ControlFactory
{

  public abstract Control createLeftControl(@NotNull Composite parent);

  public abstract Control createRightControl(@NotNull Composite parent);

  public static final ControlFactory DEFAULT = new NullControlFactory();
}
