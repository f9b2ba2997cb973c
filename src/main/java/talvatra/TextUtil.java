package talvatra;

public final class TextUtil {
  private TextUtil() {
  }

  /** Escapes '&', which a menu item would take for its mnemonic mark. */
  public static String toMenuLabel(String text) {
    // E.g. "Save & Close" becomes "Save && Close", which shows one ampersand.
    return text.replace("&", "&&");
  }
}
