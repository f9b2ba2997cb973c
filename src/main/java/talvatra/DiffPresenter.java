package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Hands a loaded diff to the viewer in full or compact form, so the form can be switched without
 * loading again.
 */
final class DiffPresenter {

  private static final int CONTEXT = 3;

  private final List leftLines;
  private final List rightLines;
  private final DocumentType leftType;
  private final DocumentType rightType;
  private final List changes;
  private final DiffBlocks blocks;
  private final ScrollMode scrollMode;
  private final TextStyle style;
  private final LineHighlighter leftHighlighter;
  private final LineHighlighter rightHighlighter;
  private final PreviewPanel panel;
  private CompactDocument compactLeft;
  private CompactDocument compactRight;
  /**
   * Set by the first apply; any later apply is a switch of form.
   */
  private boolean applied;

  private DiffPresenter(List leftLines, List rightLines, DocumentType leftType, DocumentType rightType, List changes, DiffBlocks blocks, ScrollMode scrollMode,
                        TextStyle style, LineHighlighter leftHighlighter, LineHighlighter rightHighlighter, PreviewPanel panel) {
    this.leftLines = leftLines;
    this.rightLines = rightLines;
    this.leftType = leftType;
    this.rightType = rightType;
    this.changes = changes;
    this.blocks = blocks;
    this.scrollMode = scrollMode;
    this.style = style;
    this.leftHighlighter = leftHighlighter;
    this.rightHighlighter = rightHighlighter;
    this.panel = panel;
  }

  /** Null when there are no changes to present (no diff was computed). */
  @Nullable
  static DiffPresenter create(List leftLines, List rightLines, DocumentType leftType, DocumentType rightType, @Nullable List changes, @Nullable DiffBlocks blocks,
                              ScrollMode scrollMode, @Nullable TextStyle style, @Nullable LineHighlighter leftHighlighter,
                              @Nullable LineHighlighter rightHighlighter, PreviewPanel panel) {
    // A null changes list gives no presenter at all, not an empty one.
    if (changes == null) {
      return null;
    }
    return new DiffPresenter(leftLines, rightLines, leftType, rightType, changes, blocks, scrollMode, style, leftHighlighter, rightHighlighter, panel);
  }

  void apply(DiffViewer viewer, boolean compact) {
    // Compact documents are built on the first compact request and kept for later switches.
    if (compact && compactLeft == null) {
      buildCompact();
    }
    // The first showing uses the load's mode; a later switch of form starts at the first change.
    ScrollMode mode = applied ? ScrollMode.FIRST : scrollMode;
    applied = true;
    panel.setDiffContent(leftLines, rightLines, leftType, rightType, compact ? compactLeft : null, compact ? compactRight : null, blocks, changes, style,
        mode, leftHighlighter, rightHighlighter);
  }

  /**
   * Keeps each change with CONTEXT lines around it on both sides. The stretches between changes
   * are equal on both sides, so both documents keep ranges of the same lengths and stay aligned.
   */
  private void buildCompact() {
    List<int[]> leftRanges = new ArrayList<>();
    List<int[]> rightRanges = new ArrayList<>();
    for (Object o : changes) {
      LineChange c = (LineChange) o;
      // The context before a change is the same on both sides, limited by the side with fewer
      // lines above it. For example, starts 1 and 5 give one line before on each side.
      int before = Math.min(CONTEXT, Math.min(c.getSrcStart(), c.getDstStart()));
      int afterLeft = Math.min(leftLines.size(), c.getSrcEnd() + 1 + CONTEXT);
      int afterRight = Math.min(rightLines.size(), c.getDstEnd() + 1 + CONTEXT);
      // The context after is limited the same way by the side nearer its end. For example, left
      // with 20 lines and srcEnd 18, right with 40 and dstEnd 30: 1 and 3 lines are available, so
      // 1 line after on each side.
      int after = Math.min(afterLeft - c.getSrcEnd() - 1, afterRight - c.getDstEnd() - 1);
      // Ranges are half-open [from, to) in document lines.
      add(leftRanges, c.getSrcStart() - before, c.getSrcEnd() + 1 + after);
      add(rightRanges, c.getDstStart() - before, c.getDstEnd() + 1 + after);
    }
    compactLeft = new CompactDocument(leftLines, leftRanges);
    compactRight = new CompactDocument(rightLines, rightRanges);
  }

  private static void add(List<int[]> ranges, int from, int to) {
    int[] last = ranges.isEmpty() ? null : ranges.get(ranges.size() - 1);
    // Changes arrive in order, so only the last range can overlap. A range starting at or before
    // its end merges into it, including one that just touches.
    if (last != null && from <= last[1]) {
      last[1] = Math.max(last[1], to);
    } else {
      ranges.add(new int[] {from, to});
    }
  }
}
