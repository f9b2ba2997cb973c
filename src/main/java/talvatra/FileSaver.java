/*
 * Writes text lines to a file by first writing a temporary file in the same directory and then
 * replacing the target with it. writeFile keeps the target's POSIX permissions when they can be
 * read and falls back to UTF-8 when the chosen encoding cannot encode the text. It deletes the
 * temporary file on every path. save passes the lines to writeFile together with the path and
 * encoding given at construction.
 */
package talvatra;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class FileSaver
  implements FileSink
{
  public static final AppLogger LOG = AppLogging.getLogger("fileSaver");
  private Path path;
  private com.miratra.common.io.TextEncoding encoding;
  private com.miratra.common.io.FileInfo fileInfo;

  public FileSaver(@NotNull Path path, @NotNull com.miratra.common.io.TextEncoding encoding, com.miratra.common.io.FileInfo fileInfo)
  {
    this.path = path;
    this.encoding = encoding;
    this.fileInfo = fileInfo;
  }

  public static void writeFile(@NotNull Path path, @NotNull TextLines textLines, @NotNull com.miratra.common.io.TextEncoding encoding, @NotNull com.miratra.common.io.EolStyle eolStyle)
    throws IOException
  {
    if (path == null)
    {
      throwArgumentError(0);
    }
    if (textLines == null)
    {
      throwArgumentError(1);
    }
    if (encoding == null)
    {
      throwArgumentError(2);
    }
    if (eolStyle == null)
    {
      throwArgumentError(3);
    }
    // Stays null when the file does not exist yet or the file system has no POSIX permissions; the
    // new file then keeps the permissions it was created with.
    Set permissions = null;
    try
    {
      permissions = Files.getPosixFilePermissions(path, LinkOption.NOFOLLOW_LINKS);
    }
    catch(NoSuchFileException | UnsupportedOperationException ignored) { }

    Path temp = Files.createTempFile(path.getParent(), null, null);
    try
    {
      try(Writer out = new BufferedWriter(encoding.createWriter(Files.newOutputStream(temp))))
      {
        TextWriter.write(textLines, out, eolStyle);
      }
      catch(CharacterCodingException e)
      {
        // The retry opens a new stream on the same temporary file, which truncates whatever the
        // failed attempt wrote.
        LOG.warn("Failed to write with default/detected encoding; trying with UTF-8: " + path);
        try(Writer out = new BufferedWriter(new OutputStreamWriter(Files.newOutputStream(temp), StandardCharsets.UTF_8)))
        {
          TextWriter.write(textLines, out, eolStyle);
        }
      }
      if (permissions != null)
      {
        Files.setPosixFilePermissions(temp, permissions);
      }
      // The replace happens only after the write and the permission copy have succeeded; an
      // exception before this point leaves the target as it was.
      com.miratra.common.io.FileUtil.replaceFile(temp, path);
    }
    finally
    {
      // Removes the temporary file on every path, including a failure before the replace.
      Files.deleteIfExists(temp);
    }
  }


  @Override
  public com.miratra.common.io.FileInfo getFileInfo()
  {
    return fileInfo;
  }


  @Override
  public void save(@NotNull TextLines content, @NotNull com.miratra.common.io.EolStyle eolStyle)
    throws IOException
  {
    if (content == null)
    {
      throwArgumentError(6);
    }
    if (eolStyle == null)
    {
      throwArgumentError(7);
    }
    writeFile(path, content, encoding, eolStyle);
  }

  /**
   * Maps the check index to an argument position: 2 gives "2", 3 gives "3", 0, 4 and 6 give "0",
   * and all others give "1".
   */
  private static void throwArgumentError(int i)
  {
    String message;
    Object objArgs[] = new Object[1];
    switch (i)
    {
    case 1:
    case 5:
    case 7:
    default:
      objArgs[0] = "1";
      break;

    case 2:
      objArgs[0] = "2";
      break;

    case 3:
      objArgs[0] = "3";
      break;

    case 0:
    case 4:
    case 6:
      objArgs[0] = "0";
      break;
    }
    message = String.format("Argument %s for @NotNull parameter must not be null", objArgs);
    throw new IllegalArgumentException(message);
  }

}
