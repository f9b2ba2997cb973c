/*
 * Differencer that ignores its inputs and always returns null.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class NullDifferencer
implements Differencer
{
  @Override
  @Nullable
  public DiffResult generateDiff(List seqLeft, List seqRight, boolean smartDifferencing, ProgressMonitor monitor)
  {
    return null;
  }
}
