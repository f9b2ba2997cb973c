/*
 * Callback that receives the change set when a preview comparison starts and null once it
 * finishes.
 */
package talvatra;

import org.jetbrains.annotations.Nullable;

public interface ComparePreviewCallback
{

  public abstract void accept(@Nullable ChangeSet changeSet);
}
