/*
 * Supplies an input's change set and loads its documents; loading can fail with IOException or be
 * cancelled.
 */
package talvatra;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public interface ContentSource {

  ChangeSet getChangeSet();

  @Nullable
  PreviewInput loadDocument(boolean showEol, ProgressMonitor monitor) throws IOException, CancelledException;

}
