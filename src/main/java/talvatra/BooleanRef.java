package talvatra;

/** A mutable boolean that a callee can change for its caller. */
public final class BooleanRef {
  /**
   * Not synchronized, so sharing it between threads needs outside locking.
   */
  private boolean value;

  public BooleanRef(boolean value) {
    this.value = value;
  }

  public void set(boolean value) {
    this.value = value;
  }

  public boolean get() {
    return value;
  }
}
