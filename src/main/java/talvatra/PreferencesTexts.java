package talvatra;

/**
 * The fixed title for preferences, returned as a constant literal.
 */
public final class PreferencesTexts {
  public static String getTitle() { return "Preferences"; }
}
