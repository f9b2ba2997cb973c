package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * One side shown in compact form: only the changed lines with a few lines of context, the
 * skipped stretches each shown as one gap line.
 */
public final class CompactDocument {

  private static final String GAP_TEXT = "\u22ef";

  private final List lines = new ArrayList();
  /** Per display line, its 0-based line in the document, -1 for a gap. */
  private final List<Integer> numbers = new ArrayList<>();
  private final int[] toDisplay;

  /** ranges are the kept line ranges {from, to} (to exclusive), in order. */
  CompactDocument(List documentLines, List<int[]> ranges) {
    // One slot past the last line, so the end of the document maps as well.
    toDisplay = new int[documentLines.size() + 1];
    int next = 0;
    for (int[] range : ranges) {
      // A skipped stretch before this range becomes a single gap line.
      if (range[0] > next) {
        lines.add(GAP_TEXT);
        numbers.add(-1);
      }
      for (int i = range[0]; i <= range[1]; i++) {
        toDisplay[i] = lines.size();
        if (i < range[1]) {
          lines.add(documentLines.get(i));
          numbers.add(i);
        }
      }
      next = range[1];
    }
    // The lines after the last range become one trailing gap.
    if (next < documentLines.size()) {
      lines.add(GAP_TEXT);
      numbers.add(-1);
    }
  }

  public List getLines() {
    return lines;
  }

  /** A display line past the kept ones (the one line of an empty side's text control) is no gap. */
  boolean isGap(int displayLine) {
    // The bounds check keeps a display line past the end from throwing.
    return displayLine < numbers.size() && numbers.get(displayLine) < 0;
  }

  /** The document line, -1 for a gap or a display line past the kept ones. */
  int getLineNumber(int displayLine) {
    return displayLine < numbers.size() ? numbers.get(displayLine) : -1;
  }

  /** The display line of a document line that is kept, or of the end of a kept range. */
  int toDisplayLine(int line) {
    // A line inside a skipped stretch was never set and maps to 0.
    return toDisplay[line];
  }
}
