package talvatra;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/** Reads the bytes of a side; a missing side has none. */
public class ContentLoader {

  @Nullable
  public byte[] load(@Nullable FileContent content) throws IOException {
    // A missing side gives null, not an empty array.
    return content != null ? content.read() : null;
  }
}
