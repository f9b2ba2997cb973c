/*
 * Returns fixed English titles for the open, open-with, show-in-file-manager and copy name, path
 * and URL commands; each call returns the same literal.
 */
package talvatra;

public final class OpenTexts {
  public static String getOpenTitle() { return "Open"; }
  public static String getOpenWithTitle() { return "Open With"; }
  public static String getShowInFileManagerTitle() { return "Show in File Manager"; }
  public static String getCopyNameTitle() { return "Copy Name"; }
  public static String getCopyPathTitle() { return "Copy Path"; }
  public static String getCopyUrlTitle() { return "Copy URL"; }
}
