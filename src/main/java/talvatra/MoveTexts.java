/*
 * Returns fixed English title, short title and tooltip strings for the move command.
 */
package talvatra;

public final class MoveTexts {
  public static String getTitle() { return "Move"; }
  public static String getShortTitle() { return "Move"; }
  public static String getTooltip() { return "Move or rename the selection."; }
}
