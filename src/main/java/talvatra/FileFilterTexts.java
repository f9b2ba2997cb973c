/*
 * Supplies the fixed English titles and tooltips of the file list's filter toggles, one pair per
 * kind of file the list can include: files of subdirectories, unchanged, unversioned, ignored and
 * removed files, and files that belong to a changeset. Each getter returns a constant string, and
 * a title and its tooltip share a name.
 */
package talvatra;

public final class FileFilterTexts {
  public static String getSubdirectoryFilesTitle() { return "Show Files of Subdirectories"; }
  public static String getSubdirectoryFilesTooltip() { return "Also list the files of all subdirectories."; }
  public static String getUnchangedTitle() { return "Show Unchanged Files"; }
  public static String getUnchangedTooltip() { return "List files without local changes."; }
  public static String getUnversionedTitle() { return "Show Unversioned Files"; }
  public static String getUnversionedTooltip() { return "List files not under version control."; }
  public static String getIgnoredTitle() { return "Show Ignored Files"; }
  public static String getIgnoredTooltip() { return "List files that are ignored."; }
  public static String getRemovedTitle() { return "Show Removed Files"; }
  public static String getRemovedTooltip() { return "List files scheduled for removal."; }
  public static String getChangesetFilesTitle() { return "Show Changeset Files"; }
  public static String getChangesetFilesTooltip() { return "List files that belong to a changeset."; }
}
