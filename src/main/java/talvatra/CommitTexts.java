/*
 * Fixed English texts for the commit action; the title and the short title are both "Commit".
 */
package talvatra;

public final class CommitTexts {
  public static String getTitle() { return "Commit"; }
  public static String getShortTitle() { return "Commit"; }
  public static String getTooltip() { return "Send the local changes to the repository."; }
  public static String getPartialCommitTitle() { return "Partial Commit"; }
}
