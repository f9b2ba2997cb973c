/*
 * Fixed titles for opening, importing and closing a project, each returned as a literal.
 */
package talvatra;

public final class ProjectTexts {
  public static String getOpenTitle() { return "Open Project"; }
  public static String getImportTitle() { return "Import Project"; }
  public static String getCloseTitle() { return "Close Project"; }
}
