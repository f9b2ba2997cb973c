/*
 * Control factory whose methods check the parent and then return null, so neither side gets a
 * control.
 */
package talvatra;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class NullControlFactory
  implements ControlFactory
{

  @Override
  @Nullable
  public Control createLeftControl(@NotNull Composite parent)
  {
    if (parent == null)
    {
      throwArgumentError(0);
    }
    return null;
  }

  @Override
  @Nullable
  public Control createRightControl(@NotNull Composite parent)
  {
    if (parent == null)
    {
      throwArgumentError(1);
    }
    return null;
  }

  /**
   * Every index gives the same message naming argument "0", since each checked method has a single
   * parameter.
   */
  private static void throwArgumentError(int i)
  {
    Object objArgs[] = new Object[1];
    
    {
      objArgs[0] = "0";

      String message = String.format("Argument %s for @NotNull parameter must not be null", objArgs);

      throw new IllegalArgumentException(message);
    }
  }
}
