package talvatra;

/**
 * Switches "show current line" of the viewer. Its initial state is the listener's stored state
 * under the key; each switch is reported to the listener under the same key.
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
    setText(Texts.showCurrentLine());
    // Set before the listener below is added, so the initial state is not reported back as a
    // toggle.
    viewer.setShowCurrentLine(listener.isOn(key, defaultValue));
    // A switch made through another action on the viewer (the toolbar's) is reported too.
    viewer.addShowCurrentLineListener(() -> {
      fireChanged();
      listener.toggled(key, isChecked());
    });
  }

  /** The viewer's state, which other actions on it may switch too. */
  @Override
  public boolean isChecked() {
    // Read from the viewer each time, so no separate checked flag can drift from it.
    return viewer.isShowCurrentLine();
  }

  @Override
  public void run() {
    // The viewer's listener then fires the change and reports the state; run does neither itself.
    viewer.setShowCurrentLine(!isChecked());
  }
}
