/*
 * Image animator that forwards each image it applies, null included, to the refresh tool item's
 * setImage.
 */
package talvatra;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.Nullable;

class RefreshImageAdapter extends ImageAnimator
{

  final RefreshToolItem owner;

  RefreshImageAdapter(RefreshToolItem item, Control control)
  {
    super(control);
    owner = item;
  }

  @Override
  protected void applyImage(@Nullable Image image)
  {
    owner.setImage(image);
  }
}
