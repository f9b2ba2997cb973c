package talvatra;

import java.util.List;

/** The result of differencing a range of lines: for each line on either side, a list of its parts. */
public class DiffResult {
  private final List[] leftLines;
  private final List[] rightLines;

  /**
   * The arrays are kept as given; index i is the i-th line of the compared range.
   */
  public DiffResult(List[] leftLines, List[] rightLines) {
    this.leftLines = leftLines;
    this.rightLines = rightLines;
  }

  public List[] getLeftLines() {
    return this.leftLines;
  }

  public List[] getRightLines() {
    return this.rightLines;
  }
}
