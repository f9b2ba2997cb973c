/*
 * The fixed title for the review settings, returned as a literal.
 */
package talvatra;

public final class ReviewSettingsTexts {
  public static String getTitle() { return "Review Settings"; }
}
