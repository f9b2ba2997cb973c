package talvatra;

/** How long a message popup stays. */
public final class PopupOptions {

  /**
   * The default keeps a popup for 2500 ms, that is 2.5 seconds.
   */
  public static final PopupOptions DEFAULT = new PopupOptions(2500);

  final int showMillis;

  public PopupOptions(int showMillis) {
    this.showMillis = showMillis;
  }
}
