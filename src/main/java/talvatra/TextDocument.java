package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * One side of a preview: its lines (each with its line separator) or none when the content is not
 * text or too large, and whether the bytes started with a byte order mark.
 */
public final class TextDocument {

  @Nullable
  private final List lines;
  private final boolean bom;

  public TextDocument(@Nullable List lines, boolean bom) {
    this.lines = lines;
    this.bom = bom;
  }

  public boolean hasLines() {
    return lines != null;
  }

  public List getLines() {
    // Null whenever hasLines() is false.
    return lines;
  }

  public boolean hasBom() {
    return bom;
  }

  /** A preview document is never shown with its sides swapped. */
  public boolean isInverted() {
    return false;
  }

  TextDocument copy() {
    // Only the list is copied, so adding or removing lines in the copy leaves this document
    // untouched. The line strings are shared.
    return new TextDocument(lines != null ? new ArrayList(lines) : null, bom);
  }
}
