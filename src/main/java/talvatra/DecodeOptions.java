package talvatra;

/** What reading text does with bytes that are invalid in the detected encoding. */
public final class DecodeOptions {
  /** Invalid bytes become U+FFFD. */
  public static final DecodeOptions DEFAULT = new DecodeOptions(true);
  /** Invalid bytes make the read fail. */
  public static final DecodeOptions STRICT = new DecodeOptions(false);

  private final boolean replace;

  private DecodeOptions(boolean replace) {
    this.replace = replace;
  }

  /** Called on invalid input: true goes on with replacement characters, false fails the read. */
  public boolean handleDecodeError() {
    // The same answer for every error, whatever the bytes or their position.
    return replace;
  }
}
