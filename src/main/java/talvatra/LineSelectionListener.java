package talvatra;

/** Told which lines the user selected on a side of the preview. */
public interface LineSelectionListener {

  /**
   * Only left-side selections arrive here; right ones use rightLinesSelected.
   */
  void leftLinesSelected(ContentSource source, TextLines lines);

  void rightLinesSelected(ContentSource source, TextLines lines);
}
