/*
 * Supplies the fixed English title for comparing directories.
 */
package talvatra;

public final class CompareDirectoriesTexts {
  public static String getTitle() { return "Compare Directories"; }
}
