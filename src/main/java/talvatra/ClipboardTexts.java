/*
 * Fixed English titles for copying and for copying a message.
 */
package talvatra;

public final class ClipboardTexts {
  public static String getCopyTitle() { return "Copy"; }
  public static String getCopyMessageTitle() { return "Copy Message"; }
}
