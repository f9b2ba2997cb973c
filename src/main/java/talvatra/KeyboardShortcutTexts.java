/*
 * Supplies one fixed English title string, the same literal on every call.
 */
package talvatra;

public final class KeyboardShortcutTexts {
  public static String getTitle() { return "Keyboard Shortcuts"; }
}
