/*
 * The fixed window title for the project manager, as a literal.
 */
package talvatra;

public final class ProjectManagerTexts {
  public static String getTitle() { return "Project Manager"; }
}
