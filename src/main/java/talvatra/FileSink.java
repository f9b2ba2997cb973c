/*
 * Destination for saved text: save writes the lines with a given line-ending style, and
 * getFileInfo describes the target.
 */
package talvatra;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface FileSink
{
  public abstract com.miratra.common.io.FileInfo getFileInfo();

  public abstract void save(@NotNull TextLines content, @NotNull com.miratra.common.io.EolStyle eolStyle)
    throws IOException;
}
