/*
 * Fixed labels for starting and for finishing a review; each has a full title, a one-word short
 * title and a tooltip.
 */
package talvatra;

public final class ReviewTexts {
  public static String getStartTitle() { return "Start Review"; }
  public static String getStartShortTitle() { return "Start"; }
  public static String getStartTooltip() { return "Start reviewing the changes."; }
  public static String getFinishTitle() { return "Finish Review"; }
  public static String getFinishShortTitle() { return "Finish"; }
  public static String getFinishTooltip() { return "Finish the current review."; }
}
