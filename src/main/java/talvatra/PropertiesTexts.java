/*
 * Fixed titles for editing and for comparing properties, each a literal.
 */
package talvatra;

public final class PropertiesTexts {
  public static String getEditTitle() { return "Edit Properties"; }
  public static String getCompareTitle() { return "Compare Properties"; }
}
