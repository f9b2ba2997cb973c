/*
 * Supplies the fixed English title for the clean up action.
 */
package talvatra;

public final class CleanupTexts {
  public static String getTitle() { return "Clean Up"; }
}
