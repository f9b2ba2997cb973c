/*
 * Toolbar action that refreshes the preview controller when the change model allows it, and shows
 * progress while a refresh runs. On each context change it checks for a running refresh. While one
 * runs, the refresh image is animated and the text reads a translated "Refreshing". Afterwards the
 * animation stops, the static image comes back and the last text passed to setText is restored.
 */
package talvatra;

import org.eclipse.swt.graphics.Image;
import org.jetbrains.annotations.NotNull;

final class RefreshToolItem extends ContextAction
{

  private final ComparePreviewController owner;
  private ImageAnimator refreshAnimation;
  private Image refreshImage;
  private String refreshText;

  public RefreshToolItem(@NotNull ChangeModel context, ComparePreviewController owner)
  {
    super(context);
    if (context == null)
    {
      throwArgumentError(0);
    }
    this.owner = owner;
    initialize();
  }

  protected boolean canRefresh(@NotNull ChangeModel context)
  {
    if (context == null)
    {
      throwArgumentError(1);
    }
    return context.isRefreshEnabled();
  }

  protected void onRefresh(@NotNull ChangeModel context)
  {
    if (context == null)
    {
      throwArgumentError(2);
    }
    owner.refreshIfActive();
  }

  @Override
  public void contextChanged()
  {
    super.contextChanged();
    updateState(((ChangeModel)getContext()).getRunningRefresh() != null);
  }

  @Override
  public void setImage(Image image)
  {
    super.setImage(image);
    // The animator is created once, the first time the refresh image itself is set, and that image
    // is kept for restoring. Animation images passed in later never replace it.
    if (refreshAnimation == null && image != null && image == PreviewImages.getRefreshImage())
    {
      refreshImage = image;
      refreshAnimation = new RefreshImageAdapter(this, owner.getControl());
    }
  }

  @Override
  public void setText(String text)
  {
    // Saved so that updateState can bring this text back after the progress label.
    refreshText = text;
    super.setText(text);
  }

  private synchronized void updateState(boolean running)
  {
    if (running)
    {
      if (refreshAnimation != null)
      {
        refreshAnimation.setAnimating(true);
      }
      // Calling super.setText bypasses the override, so the saved text is not overwritten by the
      // progress label.
      super.setText(I18n.translate("Refreshing", UiElementType.toolBar, null));
    }
    else
    {
      if (refreshAnimation != null && refreshImage != null)
      {
        refreshAnimation.setAnimating(false);
        super.setImage(refreshImage);
      }
      // Falls back to "Refresh" when no text was ever set.
      super.setText(refreshText != null ? refreshText : "Refresh");
    }
  }


  @Override
  protected void runAction(@NotNull Object context)
  {
    onRefresh((ChangeModel)context);
  }


  @Override
  protected boolean isActionEnabled(@NotNull Object context)
  {
    return canRefresh((ChangeModel)context);
  }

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
