package talvatra;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/** The left side of a change: the file as checked out (BASE). */
public final class LeftContentFactory {

  private LeftContentFactory() {
  }

  @Nullable
  public static FileContent create(@Nullable File file, SvnEnvironment environment) {
    // A null file gives null, not empty content.
    return file != null ? new FileContent(file, "BASE", environment) : null;
  }
}
