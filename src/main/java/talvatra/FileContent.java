package talvatra;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.jetbrains.annotations.Nullable;

/**
 * One side of a change: a working-copy file as it is on disk, or as it is in a revision of the
 * repository (e.g. BASE), read through svn.
 */
public final class FileContent {

  private final File file;
  @Nullable
  private final String revision;
  private final SvnEnvironment environment;

  FileContent(File file, @Nullable String revision, SvnEnvironment environment) {
    this.file = file;
    this.revision = revision;
    this.environment = environment;
  }

  public byte[] read() throws IOException {
    // A null revision means the file on disk; any other revision is read with svn cat.
    if (revision == null) {
      return Files.readAllBytes(file.toPath());
    }
    return environment.run("cat", "-r", revision, SvnEnvironment.path(file));
  }

  /** The svn:mime-type property of this side, null when it has none or is not versioned. */
  @Nullable
  public String getMimeType() {
    try {
      // -r is passed only for a revision side; the disk side asks the working copy.
      String value = revision == null ? environment.runText("propget", "svn:mime-type", SvnEnvironment.path(file))
          : environment.runText("propget", "svn:mime-type", "-r", revision, SvnEnvironment.path(file));
      // Blank output means no property. Otherwise surrounding whitespace, such as the trailing
      // line break, is trimmed.
      return value.isBlank() ? null : value.trim();
    } catch (IOException e) {
      return null;
    }
  }
}
