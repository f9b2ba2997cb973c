/*
 * Reads a stream into decoded lines plus text metadata. The stream's encoding is detected, a
 * reader is built that uses the decode options for error handling, and a LineParser produces the
 * lines and metadata that this class wraps. Decode failures that occur inside the stream callback
 * are rethrown after src.read returns.
 */
package talvatra;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;

import com.miratra.fs.io.StreamSource;
import com.miratra.util.io.DecodeException;
import com.miratra.util.io.EncodingDetector;
import com.miratra.util.io.LineParser;
import com.miratra.util.io.Readers;
import com.miratra.util.io.TextMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParsedFile
{
  private final List lines;
  private final TextMetadata metadata;

  /**
   * Uses default decode options; a decoding failure here is raised as UnexpectedCaseException.
   */
  @NotNull
  public static ParsedFile read(@NotNull Path file, @NotNull EncodingDetector detector)
    throws IOException
  {
    try
    {
      // The path overload passes null metadata and a null line mapper.
      return read(StreamSource.fromPathOrNull(file), detector, null, null, DecodeOptions.DEFAULT);
    }
    catch (FileDecodeException ex) {
      // The caught decode exception is not attached to the exception thrown here.
      throw new UnexpectedCaseException();
    }
  }

  /**
   * Throws FileDecodeException when decoding fails inside the read callback; meta and lineMapper may
   * be null.
   */
  @NotNull
  public static ParsedFile read(@NotNull final StreamSource src, @NotNull final EncodingDetector detector, @Nullable final TextMetadata meta, @Nullable final Function lineMapper, @NotNull final DecodeOptions opts)
    throws IOException, FileDecodeException
  {
    // Decoding errors raised inside the callback are carried out through this holder.
    final ValueHolder error = new ValueHolder();
    // The callback returns null on a decode failure, so result is meaningful only when nothing was
    // captured.
    ParsedFile result = (ParsedFile)src.read(stream -> {
      try {
        // The reader is given a callback that defers to opts.handleDecodeError.
        Reader reader = Readers.create(detector.detect(stream), () -> opts.handleDecodeError());
        LineParser parser = new LineParser(reader, meta, lineMapper);
        List lines = parser.getLines();
        TextMetadata parsedMeta = parser.getMetadata();
        return new ParsedFile(lines, parsedMeta);
      }
      catch (DecodeException ex) {
        error.set(ex);
        return null;
      }
    });
    // If a decode error was captured, the null result is discarded and FileDecodeException wraps
    // the captured exception.
    DecodeException exception = (DecodeException)error.get();
    if (exception != null) {
      throw new FileDecodeException(exception);
    }

    return result;
  }

  /**
   * Private, so instances come only from read.
   */
  private ParsedFile(@NotNull List lines, @NotNull TextMetadata meta)
  {
    this.lines = lines;
    this.metadata = meta;
  }

  @NotNull
  public List getLines()
  {
    return this.lines;
  }

  @NotNull
  public TextMetadata getMetadata()
  {
    return this.metadata;
  }
}
