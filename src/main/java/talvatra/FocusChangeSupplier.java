package talvatra;

/** Asked by the viewer after a copy; the answer says where the focus should go. */
public interface FocusChangeSupplier {

  /**
   * The answer is one of FocusChange's constants, of which there is only FOCUS_CHANGED_EDITOR.
   */
  FocusChange get();
}
