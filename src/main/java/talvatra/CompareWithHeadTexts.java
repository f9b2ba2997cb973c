/*
 * Supplies the fixed English title for comparing with head.
 */
package talvatra;

public final class CompareWithHeadTexts {
  public static String getTitle() { return "Compare with Head"; }
}
