/*
 * A title, short title and tooltip for the revision graph, each a fixed literal.
 */
package talvatra;

public final class RevisionGraphTexts {
  public static String getTitle() { return "Revision Graph"; }
  public static String getShortTitle() { return "Graph"; }
  public static String getTooltip() { return "Show the revision graph of the selection."; }
}
