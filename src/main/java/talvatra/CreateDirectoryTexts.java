/*
 * Supplies the fixed title text used for creating a directory.
 */
package talvatra;

public final class CreateDirectoryTexts {
  public static String getTitle() { return "Create Directory"; }
}
