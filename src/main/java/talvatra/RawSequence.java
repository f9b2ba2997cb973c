/*
 * Compares the two sides of a TextComparison token by token, using symbol indexes directly instead
 * of line starts. Its sizes are the full lengths of the symbol arrays.
 */
package talvatra;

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
    // Indexes are token indexes into the symbol arrays, ranging up to symbols.length.
    return this.comparison.left.symbols[leftIndex] == this.comparison.right.symbols[rightIndex];
  }

  @Override
  public boolean isLeftEqual(int index1, int index2)
  {
    // Compares two tokens on the left side against each other; isRightEqual does the same for the
    // right side.
    return this.comparison.left.symbols[index1] == this.comparison.left.symbols[index2];
  }

  @Override
  public boolean isRightEqual(int index1, int index2)
  {
    return this.comparison.right.symbols[index1] == this.comparison.right.symbols[index2];
  }

  @Override
  public int getLeftSize()
  {
    // Counts every token, including the whitespace tokens that lineStarts omits when blank lines
    // are ignored.
    return this.comparison.left.symbols.length;
  }

  @Override
  public int getRightSize()
  {
    return this.comparison.right.symbols.length;
  }
}
