/*
 * Supplies the fixed English title for comparing with a file.
 */
package talvatra;

public final class CompareWithFileTexts {
  public static String getTitle() { return "Compare with File"; }
}
