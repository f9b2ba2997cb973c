/*
 * The fixed title for renaming a project, returned as a literal.
 */
package talvatra;

public final class RenameProjectTexts {
  public static String getTitle() { return "Rename Project"; }
}
