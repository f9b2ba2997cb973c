/*
 * The fixed title for project settings, returned as a constant literal.
 */
package talvatra;

public final class ProjectSettingsTexts {
  public static String getTitle() { return "Project Settings"; }
}
