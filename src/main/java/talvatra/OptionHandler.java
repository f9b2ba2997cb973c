package talvatra;

/** Runs an option's action where it is bound, e.g. from the viewer's context menu. */
public final class OptionHandler implements ActionContext {

  @Override
  public void run(UiAction action) {
    // Disabled actions are skipped silently.
    if (action.isEnabled()) {
      action.run();
    }
  }
}
