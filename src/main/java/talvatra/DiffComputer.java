/*
 * Turns two line arrays into LineChange objects. Each line is normalized and compared as a single
 * token. Myers' algorithm marks the changed positions, diff groups consecutive marked positions
 * into ranges, and compute maps each range back to document line numbers. When detailed, smaller
 * blocks that are changed on both sides are tokenized again and diffed token by token, and the
 * differing token spans are cut back into per-line character ranges. The CancelCheck is polled at
 * each recursion step and each search round.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * Line diff of two documents whose lines carry no separators, as the ordered LineChange list of
 * ComparePreviewPacket.mergeChanges. Lines are compared through TextComparison's mapped view, one
 * token per line; with detailed, changed lines get their in-line differences from a token diff
 * over the word mode's tokens.
 */
public final class DiffComputer {
  /** Larger changed blocks get no in-line differences; a token diff over them would take long. */
  private static final int MAX_DETAIL_LINES = 500;
  private final TextDocuments documents;
  private final DiffOptions options;
  private final CancelCheck cancel;
  private final boolean detailed;

  public DiffComputer(TextDocuments documents, DiffOptions options, CancelCheck cancel, boolean detailed) {
    this.documents = documents;
    this.options = options;
    this.cancel = cancel;
    this.detailed = detailed;
  }

  public List compute() throws CancelledException {
    String[] left = documents.getLeft();
    String[] right = documents.getRight();
    // Line separators are not ignored here, since the lines carry none. The whitespace options
    // still apply through the normalizer.
    InternerOptions normalizer = options.getInternerOptions(false);
    TextComparison comparison = new TextComparison(lineParts(left, normalizer), lineParts(right, normalizer), false);
    // The tokenizer is built only when detailed; a null tokenizer skips every in-line comparison
    // below.
    Tokenizer tokenizer = detailed ? options.getWordMode().createTokenizer() : null;
    List changes = new ArrayList();
    for (int[] range : diff(comparison.createMappedComparison(), cancel)) {
      int srcStart = comparison.leftLineOffset(range[0]);
      int dstStart = comparison.rightLineOffset(range[2]);
      LineChange change = new LineChange(srcStart, comparison.leftLineOffset(range[1]) - 1, dstStart, comparison.rightLineOffset(range[3]) - 1);
      // In-line differences are computed only for blocks with lines on both sides and at most
      // MAX_DETAIL_LINES on each. For example, 3 removed lines against 0 added lines get no
      // detail.
      if (tokenizer != null && range[0] < range[1] && range[2] < range[3]
        && range[1] - range[0] <= MAX_DETAIL_LINES && range[3] - range[2] <= MAX_DETAIL_LINES) {
        change.detail = compareWords(tokenizer, left, srcStart, change.getSrcEnd(), right, dstStart, change.getDstEnd());
      }
      changes.add(change);
    }
    return changes;
  }

  // One part per line, the line itself as its only token, ended by "\n" so empty lines stay lines.
  static List lineParts(String[] lines, InternerOptions normalizer) {
    List parts = new ArrayList(lines.length);
    for (String line : lines) {
      // The line is normalized under the compare options before it is compared, so two lines that
      // are equal after normalizing count as unchanged.
      parts.add(new TokenSequence(normalizer.normalize(line, 0, line.length()) + "\n", new int[] {0}, null));
    }
    return parts;
  }

  /** Per changed line, the character ranges {start, end} that differ, as a DiffResult. */
  private DiffResult compareWords(Tokenizer tokenizer, String[] left, int srcStart, int srcEnd, String[] right, int dstStart, int dstEnd)
    throws CancelledException {
    List leftParts = new ArrayList();
    List rightParts = new ArrayList();
    // Each line is tokenized on its own with a trailing "\n". addRanges relies on this single
    // separator when it steps from one line to the next.
    for (int i = srcStart; i <= srcEnd; i++) {
      leftParts.add(tokens(tokenizer, left[i] + "\n"));
    }
    for (int i = dstStart; i <= dstEnd; i++) {
      rightParts.add(tokens(tokenizer, right[i] + "\n"));
    }
    TextComparison comparison = new TextComparison(leftParts, rightParts, false);
    // There is one list per line of the block; a line with no differing ranges keeps an empty
    // list.
    List[] leftRanges = emptyLists(srcEnd - srcStart + 1);
    List[] rightRanges = emptyLists(dstEnd - dstStart + 1);
    boolean ignoreWhitespace = options.isIgnoringWhitespace();
    TokenizedText leftText = comparison.getLeft();
    TokenizedText rightText = comparison.getRight();
    for (int[] range : diff(comparison.createRawComparison(), cancel)) {
      // getStart turns the token indices of a range into character offsets in the block's joined
      // text. addRanges then splits those offsets per line. A span with no tokens on one side
      // becomes an empty span there.
      addRanges(leftText, leftText.getStart(range[0]), leftText.getStart(range[1]), left, srcStart, leftRanges, ignoreWhitespace);
      addRanges(rightText, rightText.getStart(range[2]), rightText.getStart(range[3]), right, dstStart, rightRanges, ignoreWhitespace);
    }
    return new DiffResult(leftRanges, rightRanges);
  }

  private static TokenSequence tokens(Tokenizer tokenizer, String text) {
    return new TokenSequence(text, tokenizer.tokenize(text), null);
  }

  static List[] emptyLists(int count) {
    List[] lists = new List[count];
    for (int i = 0; i < count; i++) {
      lists[i] = new ArrayList();
    }
    return lists;
  }

  // Cuts the text range [start, end) of the joined lines into line-relative ranges.
  private static void addRanges(TokenizedText text, int start, int end, String[] lines, int first, List[] ranges, boolean ignoreWhitespace) {
    // An empty span adds nothing. When whitespace is ignored, a span made only of whitespace is
    // dropped as well.
    if (start >= end || (ignoreWhitespace && Tokens.isWhitespace(text.getText(), start, end))) {
      return;
    }
    int lineStart = 0;
    for (int i = 0; i < ranges.length; i++) {
      int lineEnd = lineStart + lines[first + i].length();
      int s = Math.max(start, lineStart);
      int e = Math.min(end, lineEnd);
      if (s < e) {
        ranges[i].add(new int[] {s - lineStart, e - lineStart});
      }
      lineStart = lineEnd + 1;
    }
  }

  /**
   * The differing ranges {leftStart, leftEnd, rightStart, rightEnd} (ends exclusive) of a shortest
   * edit script, in order, by Myers' linear-space algorithm.
   */
  static List<int[]> diff(SequenceComparison sequences, CancelCheck cancel) throws CancelledException {
    int n = sequences.getLeftSize();
    int m = sequences.getRightSize();
    Myers myers = new Myers(sequences, cancel, n, m);
    myers.compare(0, n, 0, m);
    List<int[]> ranges = new ArrayList<>();
    int i = 0;
    int j = 0;
    // Both sides are walked in step, and an unchanged pair advances both indices. A changed
    // position on either side starts a range that takes every consecutive changed position on each
    // side. For example, leftChanged [F,T,T,F] with rightChanged [F,T,F] gives the single range
    // {1,3,1,2}.
    while (i < n || j < m) {
      if ((i < n && myers.leftChanged[i]) || (j < m && myers.rightChanged[j])) {
        int i0 = i;
        int j0 = j;
        while (i < n && myers.leftChanged[i]) {
          i++;
        }
        while (j < m && myers.rightChanged[j]) {
          j++;
        }
        ranges.add(new int[] {i0, i, j0, j});
      } else {
        i++;
        j++;
      }
    }
    return ranges;
  }

  /**
   * Holds the changed flags that compare fills in, and the forward and backward furthest-x arrays
   * indexed by diagonal k = x - y plus offset.
   */
  private static final class Myers {
    final SequenceComparison seq;
    final CancelCheck cancel;
    final boolean[] leftChanged;
    final boolean[] rightChanged;
    final int[] forward;
    final int[] backward;
    final int offset;

    Myers(SequenceComparison seq, CancelCheck cancel, int n, int m) {
      this.seq = seq;
      this.cancel = cancel;
      leftChanged = new boolean[n];
      rightChanged = new boolean[m];
      forward = new int[n + m + 3];
      backward = new int[n + m + 3];
      // The diagonals run from -m to n, with one sentinel slot beyond each end. Offset m + 1 puts
      // the lowest slot at index 0 and the highest at n + m + 2, the last index of the n + m + 3
      // arrays.
      offset = m + 1;
    }

    /**
     * Strips the common prefix and suffix first. An empty remainder on one side then means
     * everything left on the other side is changed. Otherwise the box is split at a middle-snake
     * point and both halves are handled recursively.
     */
    void compare(int xoff, int xlim, int yoff, int ylim) throws CancelledException {
      cancel.check();
      while (xoff < xlim && yoff < ylim && seq.isEqual(xoff, yoff)) {
        xoff++;
        yoff++;
      }
      while (xlim > xoff && ylim > yoff && seq.isEqual(xlim - 1, ylim - 1)) {
        xlim--;
        ylim--;
      }
      if (xoff == xlim) {
        for (int j = yoff; j < ylim; j++) {
          rightChanged[j] = true;
        }
      } else if (yoff == ylim) {
        for (int i = xoff; i < xlim; i++) {
          leftChanged[i] = true;
        }
      } else {
        // x sits in the high 32 bits and y in the low 32 bits. Both are non-negative indices, so
        // the casts recover them exactly.
        long split = middleSnake(xoff, xlim, yoff, ylim);
        int x = (int) (split >> 32);
        int y = (int) split;
        compare(xoff, x, yoff, y);
        compare(x, xlim, y, ylim);
      }
    }

    // Finds a point of an optimal path through the middle, packed as x << 32 | y.
    private long middleSnake(int xoff, int xlim, int yoff, int ylim) throws CancelledException {
      int[] fd = forward;
      int[] bd = backward;
      int o = offset;
      // dmin and dmax bound the diagonals inside this box. fmid is the diagonal of the top-left
      // corner, where the forward search starts, and bmid is that of the bottom-right corner,
      // where the backward search starts.
      int dmin = xoff - ylim;
      int dmax = xlim - yoff;
      int fmid = xoff - yoff;
      int bmid = xlim - ylim;
      int fmin = fmid;
      int fmax = fmid;
      int bmin = bmid;
      int bmax = bmid;
      // With an odd distance between the start diagonals, the two searches can first meet after a
      // forward step, so overlap is checked in the forward loop. With an even distance it is
      // checked in the backward loop.
      boolean odd = ((fmid - bmid) & 1) != 0;
      fd[o + fmid] = xoff;
      bd[o + bmid] = xlim;
      while (true) {
        cancel.check();
        // The forward range widens by one diagonal per side while it stays inside the box, and a
        // -1 sentinel is written just beyond it so neighbour reads never see stale values. At the
        // box edge the range steps inward instead, so it still holds only diagonals of this
        // round's parity.
        if (fmin > dmin) {
          fd[o + --fmin - 1] = -1;
        } else {
          ++fmin;
        }
        if (fmax < dmax) {
          fd[o + ++fmax + 1] = -1;
        } else {
          --fmax;
        }
        for (int d = fmax; d >= fmin; d -= 2) {
          int lo = fd[o + d - 1];
          int hi = fd[o + d + 1];
          // Takes the neighbour that reaches further: from d - 1 by a step right (x + 1), or from
          // d + 1 by a step down (same x). It then follows equal elements along the diagonal.
          int x = lo >= hi ? lo + 1 : hi;
          int y = x - d;
          while (x < xlim && y < ylim && seq.isEqual(x, y)) {
            x++;
            y++;
          }
          fd[o + d] = x;
          // The forward path on d has reached or passed the backward path on the same diagonal, so
          // (x, y) lies on an optimal edit path.
          if (odd && bmin <= d && d <= bmax && bd[o + d] <= x) {
            return ((long) x << 32) | y;
          }
        }
        if (bmin > dmin) {
          // The backward search prefers the smaller x, so its sentinel is Integer.MAX_VALUE.
          bd[o + --bmin - 1] = Integer.MAX_VALUE;
        } else {
          ++bmin;
        }
        if (bmax < dmax) {
          bd[o + ++bmax + 1] = Integer.MAX_VALUE;
        } else {
          --bmax;
        }
        for (int d = bmax; d >= bmin; d -= 2) {
          int lo = bd[o + d - 1];
          int hi = bd[o + d + 1];
          // This mirrors the forward step: take the smaller x, either from d - 1 by a step up
          // (same x) or from d + 1 by a step left (x - 1). Then follow equal elements back toward
          // the box start.
          int x = lo < hi ? lo : hi - 1;
          int y = x - d;
          while (x > xoff && y > yoff && seq.isEqual(x - 1, y - 1)) {
            x--;
            y--;
          }
          bd[o + d] = x;
          if (!odd && fmin <= d && d <= fmax && x <= fd[o + d]) {
            return ((long) x << 32) | y;
          }
        }
      }
    }
  }
}
