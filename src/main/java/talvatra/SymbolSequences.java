package talvatra;

/** Two sequences of int symbols from one shared alphabet of getSymbolCount() symbols. */
public interface SymbolSequences {
  int getSymbolCount();

  int getLeftSymbol(int index);

  int getRightSymbol(int index);

  int getLeftSize();

  int getRightSize();

  /**
   * The left index runs below getLeftSize(), the right below getRightSize().
   */
  boolean isEqual(int leftIndex, int rightIndex);
}
