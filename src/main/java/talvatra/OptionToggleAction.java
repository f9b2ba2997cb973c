package talvatra;

/** Switches a compare option; the viewer then loads its content again under the new option. */
public class OptionToggleAction extends StateAction {

  private final DiffViewer viewer;
  private final BooleanRef option;

  public OptionToggleAction(DiffViewer viewer, BooleanRef option, String text) {
    super(true);
    this.viewer = viewer;
    this.option = option;
    setText(text);
  }

  /** The option itself, which other actions on it may switch too. */
  @Override
  public boolean isChecked() {
    return option.get();
  }

  @Override
  public void run() {
    // Flip first and fire then, so listeners and the reload both see the new value.
    option.set(!option.get());
    fireChanged();
    // Reload comes last, so the content is computed under the switched option.
    viewer.reload(false, ReloadTarget.BOTH);
  }
}
