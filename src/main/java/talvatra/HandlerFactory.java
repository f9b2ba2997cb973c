package talvatra;

/** Creates the handlers of the version-control operations, which are not part of this program. */
public class HandlerFactory {
  /**
   * Both return null; callers must cope with a missing context and a missing action.
   */
  public Object getFactoryContext() { return null; }
  public UiAction getResetAction() { return null; }
}
