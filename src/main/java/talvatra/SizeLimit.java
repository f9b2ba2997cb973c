package talvatra;

/** The largest content, in bytes, that is still shown as text. */
public final class SizeLimit {

  private final int bytes;

  public SizeLimit(int bytes) {
    this.bytes = bytes;
  }

  public boolean isExceeded(long size) {
    // A size equal to the limit is still shown; only larger sizes exceed it.
    return size > bytes;
  }
}
