package talvatra;

/** Told when the preview's input changes. */
public interface InputListener {

  /**
   * Receives the new input exactly as the preview passes it on.
   */
  void notifyChanged(Object input);
}
