package talvatra;

import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.miratra.util.io.LineParser;

/**
 * The two decoded sides of a change.
 */
public final class DocumentPair {

  private final TextDocument left;
  private final TextDocument right;

  public DocumentPair(@NotNull TextDocument left, @NotNull TextDocument right) {
    this.left = left;
    this.right = right;
  }

  /**
   * Builds a new pair from each side's copy(), leaving the given pair untouched.
   */
  public static DocumentPair copyOf(DocumentPair pair) {
    return new DocumentPair(pair.left.copy(), pair.right.copy());
  }

  /**
   * Decodes both sides. Missing content (null) is an empty side; content over the limit or with NUL
   * bytes (binary) has no lines. The encoding is taken from a byte order mark, else the given one,
   * else UTF-8 if the bytes are valid UTF-8, else the fallback (ISO-8859-1 when none).
   */
  public static DocumentPair create(@Nullable byte[] left, @Nullable byte[] right, @Nullable Charset leftEncoding, @Nullable Charset rightEncoding,
                                    @Nullable Charset leftFallback, @Nullable Charset rightFallback, @NotNull SizeLimit limit, boolean keepSeparators,
                                    @NotNull ProgressMonitor monitor) throws IOException, CancelledException {
    TextDocument l = decode(left, leftEncoding, leftFallback, limit, keepSeparators);
    // Checked after each side, so a cancel during the left side skips decoding the right.
    if (monitor.isCancelled()) {
      throw new CancelledException();
    }
    TextDocument r = decode(right, rightEncoding, rightFallback, limit, keepSeparators);
    if (monitor.isCancelled()) {
      throw new CancelledException();
    }
    return new DocumentPair(l, r);
  }

  private static TextDocument decode(@Nullable byte[] bytes, @Nullable Charset encoding, @Nullable Charset fallback, SizeLimit limit, boolean keepSeparators)
    throws IOException {
    if (bytes == null) {
      // Missing content yields an empty line list, unlike binary or oversized content, whose lines
      // are null.
      return new TextDocument(new ArrayList(), false);
    }
    if (limit.isExceeded(bytes.length)) {
      // Checked before any scan, so oversized content is never read or decoded.
      return new TextDocument(null, false);
    }
    int start = 0;
    Charset charset = encoding;
    // A byte order mark overrides the given encoding; start skips the mark so the text does not
    // begin with it.
    if (bytes.length >= 3 && (bytes[0] & 0xff) == 0xef && (bytes[1] & 0xff) == 0xbb && (bytes[2] & 0xff) == 0xbf) {
      charset = StandardCharsets.UTF_8;
      start = 3;
    } else if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xfe && (bytes[1] & 0xff) == 0xff) {
      charset = StandardCharsets.UTF_16BE;
      start = 2;
    } else if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xfe) {
      charset = StandardCharsets.UTF_16LE;
      start = 2;
    } else {
      // Only without a mark, since UTF-16 text holds zero bytes; only the first 8000 bytes are
      // scanned.
      for (int i = 0; i < Math.min(bytes.length, 8000); i++) {
        if (bytes[i] == 0) {
          return new TextDocument(null, false);
        }
      }
    }
    String text;
    if (charset != null) {
      // This String constructor replaces malformed input rather than failing.
      text = new String(bytes, start, bytes.length - start, charset);
    } else {
      try {
        // REPORT makes invalid UTF-8 throw so the fallback is used; start is always 0 here, since
        // no mark was found.
        text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(bytes)).toString();
      } catch (CharacterCodingException e) {
        // ISO-8859-1 maps every byte, so this decode cannot fail.
        text = new String(bytes, fallback != null ? fallback : StandardCharsets.ISO_8859_1);
      }
    }
    // Split at LF, CRLF and CR; a last line without separator is kept, an empty tail is not.
    return new TextDocument(new LineParser(new StringReader(text), null, keepSeparators ? null : line -> TextLines.trimEol((String) line)).getLines(), start > 0);
  }

  public TextDocument getLeft() {
    return left;
  }

  public TextDocument getRight() {
    return right;
  }
}
