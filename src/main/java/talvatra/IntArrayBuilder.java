/*
 * Collects ints in a backing array that doubles when full; toArray copies out exactly the values
 * added.
 */
package talvatra;

import java.util.Arrays;

/** Growable list of ints. */
public final class IntArrayBuilder {
  private int[] values;
  private int size;

  public IntArrayBuilder(int initialCapacity) {
    // At least 4, so doubling from a full array never gives zero.
    values = new int[Math.max(initialCapacity, 4)];
  }

  public void add(int value) {
    if (size == values.length) {
      values = Arrays.copyOf(values, size * 2);
    }
    values[size++] = value;
  }

  public int[] toArray() {
    return Arrays.copyOf(values, size);
  }
}
