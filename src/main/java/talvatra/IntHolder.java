package talvatra;

/** Mutable int box, for counters changed inside visitors. */
public final class IntHolder {
  /**
   * Not synchronized, so increment is not atomic across threads.
   */
  private int value;

  public IntHolder(int value) {
    this.value = value;
  }

  public int get() {
    return value;
  }

  public void set(int value) {
    this.value = value;
  }

  public void increment() {
    value++;
  }
}
