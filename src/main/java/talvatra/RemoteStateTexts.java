/*
 * Fixed English labels for remote state: a refresh title, labels for remote and for incoming
 * changes, and titles for opening and saving a remote file.
 */
package talvatra;

public final class RemoteStateTexts {
  public static String getRefreshTitle() { return "Refresh Remote State"; }
  /**
   * Remote and incoming changes each have a full title, a one-word short title and a tooltip.
   */
  public static String getRemoteChangesTitle() { return "Show Remote Changes"; }
  public static String getRemoteChangesShortTitle() { return "Remote"; }
  public static String getRemoteChangesTooltip() { return "Show the changes made in the repository."; }
  public static String getIncomingTitle() { return "Show Incoming Changes"; }
  public static String getIncomingShortTitle() { return "Incoming"; }
  public static String getIncomingTooltip() { return "Show the changes an update would bring in."; }
  public static String getOpenFileTitle() { return "Open Remote File"; }
  public static String getSaveFileTitle() { return "Save Remote File"; }
}
