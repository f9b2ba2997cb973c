/*
 * Receives pairs of matching index ranges from two sequences, and exposes a count and a
 * cancellation query.
 */
package talvatra;

public abstract interface ChunkSink {
  public abstract int getCount();

  public abstract void setCount(int count);

  public abstract void onMatch(int start1, int end1, int start2, int end2);

  public abstract boolean isCancelled();
}
