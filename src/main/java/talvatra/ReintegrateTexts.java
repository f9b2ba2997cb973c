/*
 * The fixed title for reintegrating, returned as a constant literal.
 */
package talvatra;

public final class ReintegrateTexts {
  public static String getTitle() { return "Reintegrate"; }
}
