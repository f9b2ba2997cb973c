/*
 * Supplies the fixed title text "Show Changes".
 */
package talvatra;

public final class ShowChangesTexts {
  public static String getTitle() { return "Show Changes"; }
}
