/*
 * Fixed English title for the branch entry.
 */
package talvatra;

public final class BranchTexts {
  public static String getTitle() { return "Branch"; }
}
