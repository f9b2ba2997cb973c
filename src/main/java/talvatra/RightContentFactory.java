package talvatra;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/** The right side of a change: the working file. */
public final class RightContentFactory {

  private RightContentFactory() {
  }

  @Nullable
  public static FileContent create(@Nullable File file, SvnEnvironment environment) {
    // No file gives null rather than empty content, so callers must check.
    return file != null ? new FileContent(file, null, environment) : null;
  }
}
