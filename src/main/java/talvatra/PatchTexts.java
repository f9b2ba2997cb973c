package talvatra;

/**
 * Fixed English title, short title and tooltip for creating a patch, each returned as a literal.
 */
public final class PatchTexts {
  public static String getTitle() { return "Create Patch"; }
  public static String getShortTitle() { return "Patch"; }
  public static String getTooltip() { return "Create a patch from the local changes."; }
}
