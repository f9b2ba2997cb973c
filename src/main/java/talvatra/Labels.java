package talvatra;

/** Texts shared by many labels. */
public final class Labels {
  /** Ends the label of a command that asks for more before it runs. */
  public static final String ellipsis = "...";

  /** The title of dialogs that have none of their own. */
  public static String defaultTitle() {
    // Asked for again on each call; nothing is cached here.
    return ProductInfo.getProductName();
  }

  private Labels() {
  }
}
