package talvatra;

/**
 * Switches the preview between the whole files and only the changes with some context. Enabled
 * while the preview shows a change set.
 */
public class CompactDisplayAction extends StateAction {

  private static final String KEY = "project.compactChanges";

  private final ToggleListener listener;
  private final ChangeModel model;
  private final PreviewPanel panel;

  public CompactDisplayAction(String text, ToggleListener listener, ChangeModel model, PreviewPanel panel) {
    super(true);
    this.listener = listener;
    this.model = model;
    this.panel = panel;
    setText(text);
    panel.setCompactAction(this);
    // Restores the last reported state, which defaults to off.
    setChecked(listener.isOn(KEY, false));
    // The panel starts in the restored mode before any model change fires.
    panel.setCompact(isChecked());
    // Disabled whenever no change set has been loaded.
    model.addListener(() -> setEnabled(model.hasChanges()));
  }

  @Override
  public void run() {
    setChecked(!isChecked());
    panel.setCompact(isChecked());
    // Reports the new state under KEY, the same key that is read when the action is built.
    listener.toggled(KEY, isChecked());
  }
}
