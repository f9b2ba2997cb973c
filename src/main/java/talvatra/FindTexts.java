/*
 * Supplies the fixed English title and tooltip of the find-by-name command.
 */
package talvatra;

public final class FindTexts {
  public static String getTitle() { return "Find"; }
  public static String getTooltip() { return "Find files by name."; }
}
