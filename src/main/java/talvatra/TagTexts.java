/*
 * Supplies the fixed title text "Tag".
 */
package talvatra;

public final class TagTexts {
  public static String getTitle() { return "Tag"; }
}
