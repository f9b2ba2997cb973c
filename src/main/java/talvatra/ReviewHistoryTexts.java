/*
 * The fixed title for the review history, returned as a literal.
 */
package talvatra;

public final class ReviewHistoryTexts {
  public static String getTitle() { return "Review History"; }
}
