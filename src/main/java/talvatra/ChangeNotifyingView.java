/*
 * Abstract base for a preview view that shows a status text for the current root element and skips
 * loading input while its host control is not visible. The constructor registers the view as its
 * own input listener, so notifyChanged receives each change. createItem builds the status item
 * that notifyChanged and isActive use, so it must run before isActive. host and panel are assigned
 * by PreviewViewFactory when it builds the controls, and its paint listener reads the hidden flag
 * that loadInput sets.
 */
package talvatra;

import org.eclipse.swt.widgets.Composite;
import org.jetbrains.annotations.NotNull;

public abstract class ChangeNotifyingView extends ComparePreviewController
  implements InputListener
{

  Composite host;
  ContentPanel panel;
  private ViewItem statusItem;
  private final String defaultText;
  boolean hidden;

  protected ChangeNotifyingView(@NotNull String defaultText, @NotNull DiffOptions options, @NotNull DiffProvider provider)
  {
    super(ControlFactory.DEFAULT, options, provider);
    if (defaultText == null)
    {
      throwArgumentError(0);
    }
    if (options == null)
    {
      throwArgumentError(1);
    }
    if (provider == null)
    {
      throwArgumentError(2);
    }
    this.defaultText = defaultText;
    addListener(this);
  }


  public final boolean isActive()
  {
    return statusItem.isShown();
  }


  @Override
  public void notifyChanged(Object rootElement)
  {
    // Changes that arrive before createItem has built the status item are dropped.
    if (statusItem == null)
    {
      return;
    }
    // A null root element shows the default text passed to the constructor; any other element gets
    // its text from the subclass.
    String newStatus = rootElement != null ? getStatusText(rootElement) : defaultText;
    statusItem.setStatus(newStatus);
  }

  protected abstract String getStatusText(Object obj);

  @Override
  protected void loadInput(@NotNull Object input, @NotNull ScrollMode cause)
  {
    if (input == null)
    {
      throwArgumentError(3);
    }
    if (cause == null)
    {
      throwArgumentError(4);
    }
    // host must already be set here. The flag is kept so that a later paint of the view can
    // trigger the load that was skipped.
    hidden = !host.isVisible();
    if (hidden)
    {
      return;
    } else
    {
      super.loadInput(input, cause);
      return;
    }
  }

  public final void setContent(@NotNull PanelContent content)
  {
    if (content == null)
    {
      throwArgumentError(5);
    }
    panel.setContent(content);
  }

  public final ViewItem createItem(String name, ViewItemCallback callback)
  {
    statusItem = new PreviewViewFactory(this, name, defaultText, callback);
    return statusItem;
  }

  @NotNull
  protected ViewOptions createOptions()
  {
    return new ViewOptions();
  }

  /**
   * Maps the check index to the argument position quoted in the message: 1 and 4 give "1", 2 gives
   * "2", and any other index gives "0".
   */
  private static void throwArgumentError(int i)
  {
    Object objArgs[] = new Object[1];
    switch (i)
    {
    case 1:
    case 4:
      objArgs[0] = "1";
      break;

    case 2:
      objArgs[0] = "2";
      break;

    default:
      objArgs[0] = "0";
      break;
    }
    String message = String.format("Argument %s for @NotNull parameter must not be null", objArgs);
    throw new IllegalArgumentException(message);
  }
}
