package talvatra;

import com.miratra.util.io.DecodeException;

/** A file's bytes could not be decoded with the options asked for. */
public class FileDecodeException extends Exception {
  public FileDecodeException(DecodeException cause) {
    // Keeps the cause's message, so callers can show it unchanged.
    super(cause.getMessage(), cause);
  }
}
