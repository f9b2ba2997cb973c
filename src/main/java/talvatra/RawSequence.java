package talvatra;

/**
 * Compares individual tokens by symbol, ignoring lineStarts.
 */
class RawSequence
implements SequenceComparison
{
  final TextComparison comparison;

  RawSequence(TextComparison comparison)
  {
    this.comparison = comparison;
  }

  @Override
  public boolean isEqual(int leftIndex, int rightIndex)
  {
    // Indexes are token indexes into the symbol arrays, ranging up to starts.length.
    return this.comparison.left.starts[leftIndex] == this.comparison.right.starts[rightIndex];
  }

  @Override
  public boolean isLeftEqual(int index1, int index2)
  {
    return this.comparison.left.starts[index1] == this.comparison.left.starts[index2];
  }

  @Override
  public boolean isRightEqual(int index1, int index2)
  {
    return this.comparison.right.starts[index1] == this.comparison.right.starts[index2];
  }

  /**
   * Counts all tokens, including those left out of lineStarts.
   */
  @Override
  public int getLeftSize()
  {
    return this.comparison.left.starts.length;
  }

  @Override
  public int getRightSize()
  {
    return this.comparison.right.starts.length;
  }
}
