package talvatra;

import org.eclipse.swt.custom.StyledText;

/**
 * A run of display lines of one viewer side (e.g. its selected lines), read as document lines.
 */
public final class TextControl {

  private final DiffViewer.Side side;
  private final int first;
  private final int count;

  TextControl(DiffViewer.Side side, int first, int count) {
    this.side = side;
    this.first = first;
    this.count = count;
  }

  private StyledText text() {
    return side.text;
  }

  public int getLineCount() {
    return count;
  }

  /** The document line, with its separator unless flags ask for nothing more. */
  public String getLine(int line, boolean[] flags) {
    // The flags are never read; every line comes back raw, with its separator included.
    return getRawLine(line);
  }

  /** The line as loaded, with its separator; a compact gap line is empty. */
  public String getRawLine(int line) {
    int display = first + line;
    // A line past the loaded list also reads as empty instead of throwing.
    if (side.compact != null && side.compact.isGap(display) || display >= side.lines.size()) {
      return "";
    }
    return (String) side.lines.get(display);
  }

  /** The document line of the line; -1 for a compact gap. */
  public LineInfo getLineInfo(int line) {
    return new LineInfo(side.originalLine(first + line));
  }

  public long getModificationStamp() {
    return side.stamp;
  }

  public void setEditable(boolean editable) {
    text().setEditable(editable);
  }

  public boolean isDisposed() {
    return text().isDisposed();
  }
}
