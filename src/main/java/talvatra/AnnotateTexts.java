/*
 * Fixed English title, short title and tooltip strings used by the annotate action.
 */
package talvatra;

public final class AnnotateTexts {
  public static String getTitle() { return "Annotate"; }
  public static String getShortTitle() { return "Annotate"; }
  public static String getTooltip() { return "Show who last changed each line of the selected file."; }
}
