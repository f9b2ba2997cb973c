/*
 * Fixed English title of the check for a new version.
 */
package talvatra;

public final class VersionCheckTexts {
  public static String getTitle() { return "Check for New Version"; }
}
