/*
 * Fixed English labels for comparing, comparing with a revision, and ignoring line separators.
 */
package talvatra;

public final class CompareTexts {
  public static String getTitle() { return "Compare"; }
  public static String getWithRevisionTitle() { return "Compare with Revision"; }
  public static String ignoreLineSeparators() { return "Ignore Line Separators"; }
}
