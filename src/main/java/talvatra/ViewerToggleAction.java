package talvatra;

/**
 * Switches "show current line" of the viewer. Its initial state is the setting under the key;
 * each switch is reported to the listener under the same key.
 */
public class ViewerToggleAction extends StateAction {

  private final DiffViewer viewer;
  private final ToggleListener listener;
  private final String key;

  public ViewerToggleAction(DiffViewer viewer, ToggleListener listener, String key, boolean defaultValue) {
    super(true);
    this.viewer = viewer;
    this.listener = listener;
    this.key = key;
    setText("Show Current Line");
    setChecked(Settings.getBoolean(key, defaultValue));
    viewer.setShowCurrentLine(isChecked());
  }

  @Override
  public void run() {
    setChecked(!isChecked());
    viewer.setShowCurrentLine(isChecked());
    listener.toggled(key, isChecked());
  }
}
