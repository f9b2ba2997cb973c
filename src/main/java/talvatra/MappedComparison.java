/*
 * Compares lines of a TextComparison by the interned symbol of each line's start token. A line
 * index is mapped through lineStarts to a token index, and that token index is looked up in
 * symbols. Line indexes therefore run from zero up to the number of line starts.
 */
package talvatra;

class MappedComparison
implements SequenceComparison
{
  final TextComparison comparison;

  MappedComparison(TextComparison comparison)
  {
    this.comparison = comparison;
  }

  @Override
  public boolean isEqual(int leftLine, int rightLine)
  {
    return this.comparison.left.symbols[this.comparison.left.lineStarts[leftLine]] == this.comparison.right.symbols[this.comparison.right.lineStarts[rightLine]];
  }

  @Override
  public boolean isLeftEqual(int line1, int line2)
  {
    return this.comparison.left.symbols[this.comparison.left.lineStarts[line1]] == this.comparison.left.symbols[this.comparison.left.lineStarts[line2]];
  }

  @Override
  public boolean isRightEqual(int line1, int line2)
  {
    return this.comparison.right.symbols[this.comparison.right.lineStarts[line1]] == this.comparison.right.symbols[this.comparison.right.lineStarts[line2]];
  }

  @Override
  public int getLeftSize()
  {
    return this.comparison.left.lineStarts.length;
  }

  @Override
  public int getRightSize()
  {
    return this.comparison.right.lineStarts.length;
  }
}
