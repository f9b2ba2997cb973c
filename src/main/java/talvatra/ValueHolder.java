package talvatra;

/** A mutable slot for one value, e.g. to carry a result out of a callback. */
public final class ValueHolder {
  /**
   * Starts as null, so get before any set returns null.
   */
  private Object value;

  public void set(Object value) {
    this.value = value;
  }

  public Object get() {
    return value;
  }
}
