/*
 * Supplies the fixed English title for comparing with the repository.
 */
package talvatra;

public final class CompareWithRepositoryTexts {
  public static String getTitle() { return "Compare with Repository"; }
}
