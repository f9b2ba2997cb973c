/*
 * Supplies the fixed English title for the console.
 */
package talvatra;

public final class ConsoleTexts {
  public static String getTitle() { return "Console"; }
}
