/*
 * Fixed English texts for the changes preview's actions: previous and next change, each with a
 * title and a tooltip, plus the titles for compact display and show current line.
 */
package talvatra;

/** Texts of the changes preview's actions. */
public final class Texts {

  private Texts() {
  }

  public static String previousChange() {
    return "Previous Change";
  }

  public static String previousChangeTooltip() {
    return "Go to the previous change";
  }

  public static String nextChange() {
    return "Next Change";
  }

  public static String nextChangeTooltip() {
    return "Go to the next change";
  }

  public static String compactDisplay() {
    return "Compact Display";
  }

  public static String showCurrentLine() {
    return "Show Current Line";
  }
}
