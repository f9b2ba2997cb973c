/*
 * Contract for building a DiffResult from two sequences while reporting progress; it may return
 * null or throw DiffException.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface Differencer {

  @Nullable
  DiffResult generateDiff(List seqLeft, List seqRight, boolean smartDifferencing, ProgressMonitor monitor) throws DiffException;
}
