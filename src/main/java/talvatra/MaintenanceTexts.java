/*
 * Supplies fixed English titles for repository profiles and for log files.
 */
package talvatra;

public final class MaintenanceTexts {
  public static String getRepositoryProfilesTitle() { return "Repository Profiles"; }
  public static String getLogFilesTitle() { return "Log Files"; }
}
