package talvatra;

import org.jetbrains.annotations.Nullable;

/**
 * A changed range of lines: 0-based, inclusive ends; a side without lines has end = start - 1,
 * start being the first line after the place where the other side's lines go.
 */
public final class LineChange {
  private final int srcStart;
  private int srcEnd;
  private final int dstStart;
  private int dstEnd;
  /**
   * In-line differences, when a detailed diff computed them: per line of each side a List of
   * int[] {start, end} character ranges (end exclusive) within the line that differ. They reach
   * the viewer as the DiffBlock at (srcStart, dstStart) of the DiffBlocks beside the changes.
   */
  @Nullable
  DiffResult detail;

  public LineChange(int srcStart, int srcEnd, int dstStart, int dstEnd) {
    this.srcStart = srcStart;
    this.srcEnd = srcEnd;
    this.dstStart = dstStart;
    this.dstEnd = dstEnd;
  }

  public int getSrcStart() {
    return srcStart;
  }

  public int getSrcEnd() {
    return srcEnd;
  }

  public int getDstStart() {
    return dstStart;
  }

  public int getDstEnd() {
    return dstEnd;
  }

  /** Takes in the next line of both sides. */
  public void extend() {
    // Both ends move together, so the sides keep their line-count difference.
    srcEnd++;
    dstEnd++;
  }

  @Override
  public String toString() {
    // The insertion above prints as "5-4:7-8".
    return srcStart + "-" + srcEnd + ":" + dstStart + "-" + dstEnd;
  }
}
