/*
 * The fixed title for the release notes, returned as a constant literal.
 */
package talvatra;

public final class ReleaseNotesTexts {
  public static String getTitle() { return "Release Notes"; }
}
