package talvatra;

/** Carries a checked exception through code that cannot declare it. */
public class WrappedException extends RuntimeException {
  public WrappedException(Throwable cause) {
    super(cause);
  }
}
