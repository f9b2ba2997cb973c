package talvatra;

/** Switches whether changes only in line separators count; the preview reloads. */
public class IgnoreLineSeparatorsAction extends OptionToggleAction {

  public IgnoreLineSeparatorsAction(DiffViewer viewer, BooleanRef option) {
    // Only the label is set here; the toggling comes from OptionToggleAction.
    super(viewer, option, CompareTexts.ignoreLineSeparators());
  }
}
