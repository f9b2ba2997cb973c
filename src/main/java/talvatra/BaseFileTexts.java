/*
 * Fixed English title for the open-base-file entry.
 */
package talvatra;

public final class BaseFileTexts {
  public static String getTitle() { return "Open Base File"; }
}
