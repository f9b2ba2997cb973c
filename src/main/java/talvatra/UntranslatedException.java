package talvatra;

/** An internal failure whose message is for developers and is not translated. */
public class UntranslatedException extends RuntimeException {
  public UntranslatedException(String message) {
    super(message);
  }

  /**
   * The message becomes the cause's toString, as RuntimeException(Throwable) does.
   */
  public UntranslatedException(Throwable cause) {
    super(cause);
  }

  public UntranslatedException(String message, Throwable cause) {
    super(message, cause);
  }
}
