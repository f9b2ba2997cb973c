/*
 * Host contract that creates a content view for a display, supplies the model and context, and
 * adds or removes ChangeGroup listeners.
 */
package talvatra;

import org.eclipse.swt.widgets.Display;
import org.jetbrains.annotations.NotNull;

public abstract interface ViewHost {
  public abstract ContentView createView(Display display);

  public abstract ContentModel getModel();

  public abstract void addListener(ChangeGroup listener);

  public abstract void removeListener(ChangeGroup listener);

  @NotNull
  public abstract ViewContext getContext();
}
