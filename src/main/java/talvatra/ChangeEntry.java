package talvatra;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * A changed file of a working copy with its svn status letter (M, A, D, R, C, ...): the left side
 * is its BASE, the right side the working file; an added file has no left, a deleted one no right.
 */
public final class ChangeEntry implements DiffEntry {

  private final File file;
  private final char status;
  private final ChangeSet target;

  public ChangeEntry(File file, char status) {
    this.file = file;
    this.status = status;
    // The target is keyed by path, so entries for the same file have equal targets.
    this.target = new ChangeSet(file.getPath());
  }

  @Override
  public ChangeSet getTarget() {
    return target;
  }

  public File getFile() {
    return file;
  }

  @Nullable
  public File getLeft() {
    // An added file has no BASE, so it has no left side.
    return status == 'A' ? null : file;
  }

  @Nullable
  public File getRight() {
    // A deleted file has no working file, so it has no right side.
    return status == 'D' ? null : file;
  }

  @Override
  public String toString() {
    return status + " " + file;
  }
}
