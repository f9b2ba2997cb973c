/*
 * Supplies the fixed English title for comparing with a branch.
 */
package talvatra;

public final class CompareWithBranchTexts {
  public static String getTitle() { return "Compare with Branch"; }
}
