/*
 * Presents a TextComparison as per-line symbol sequences, where each line maps to the interned
 * symbol at its start token. Both sides were interned by one interner, so left and right symbols
 * share a single numbering.
 */
package talvatra;

class MappedSequence
implements SymbolSequences
{
  final TextComparison comparison;

  MappedSequence(TextComparison comparison)
  {
    this.comparison = comparison;
  }

  @Override
  public int getSymbolCount()
  {
    // The shared interner's size bounds the symbols from both sides.
    return this.comparison.interner.size();
  }

  @Override
  public int getLeftSymbol(int line)
  {
    return this.comparison.left.symbols[this.comparison.left.lineStarts[line]];
  }

  @Override
  public int getRightSymbol(int line)
  {
    return this.comparison.right.symbols[this.comparison.right.lineStarts[line]];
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

  @Override
  public boolean isEqual(int leftLine, int rightLine)
  {
    return this.comparison.left.symbols[this.comparison.left.lineStarts[leftLine]] == this.comparison.right.symbols[this.comparison.right.lineStarts[rightLine]];
  }
}
