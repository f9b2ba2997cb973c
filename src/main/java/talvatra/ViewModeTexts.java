/*
 * Fixed English texts for two view modes, directory contents and flat view, each with a full
 * title, a short title and a tooltip, plus the title for showing the parent directory.
 */
package talvatra;

public final class ViewModeTexts {
  public static String getDirectoryContentsTitle() { return "Show Directory Contents"; }
  public static String getDirectoryContentsShortTitle() { return "Contents"; }
  public static String getDirectoryContentsTooltip() { return "List the files of the selected directory."; }
  public static String getParentDirectoryTitle() { return "Show Parent Directory"; }
  public static String getFlatViewTitle() { return "Flat View"; }
  public static String getFlatViewShortTitle() { return "Flat"; }
  public static String getFlatViewTooltip() { return "List all files in one flat list."; }
}
