package talvatra;

/** Two index sequences compared element by element, for a sequence-diff algorithm. */
public interface SequenceComparison {
  boolean isEqual(int leftIndex, int rightIndex);

  /**
   * Compares two positions within the left side, unlike isEqual across sides.
   */
  boolean isLeftEqual(int index1, int index2);

  boolean isRightEqual(int index1, int index2);

  int getLeftSize();

  int getRightSize();
}
