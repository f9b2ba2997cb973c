/*
 * Returns the fixed English title used for the new-project command.
 */
package talvatra;

public final class NewProjectTexts {
  public static String getTitle() { return "New Project"; }
}
