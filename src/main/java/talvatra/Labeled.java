package talvatra;

/** Something shown to the user under a label, e.g. a choice in a drop-down. */
public interface Labeled {
  /**
   * The text the user sees for this element.
   */
  String getLabel();
}
