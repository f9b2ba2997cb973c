package talvatra;

/** Runs an action for the view it is registered with, e.g. when its key is pressed there. */
public interface ActionContext {
  /**
   * Each implementation decides how to run the action in its own view.
   */
  void run(UiAction action);
}
