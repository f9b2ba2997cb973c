package talvatra;

/** The preference pages and their option actions are not part of this program: nothing is bound. */
public class PreferencesActions {
  /**
   * Each register method ignores its arguments and binds nothing.
   */
  public void registerGeneral(ActionBinding binding, ActionRegistry titles) {}
  public void registerOption(String key, Object option, ActionBinding binding, ActionRegistry titles) {}
  public void registerShortcuts(ActionBinding binding, ActionRegistry titles) {}
  public void registerConfigured(Configuration configuration, ActionBinding binding, ActionRegistry titles) {}
  /**
   * Always null, so callers get no preferences action to show.
   */
  public UiAction getPreferencesAction() { return null; }
}
