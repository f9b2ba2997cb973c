package talvatra;

/** The Help menu's welcome entry. */
public final class WelcomeAction {
  /**
   * Holds only the entry's key and title; there is nothing here to run.
   */
  public static final ActionKey ID = ActionKey.of("WELCOME");
  public static final String TITLE = "Welcome";
}
