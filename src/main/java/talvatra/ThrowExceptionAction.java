package talvatra;

/** Debug diagnostic: throws an exception out of the event that runs it, so the installed error handler shows it. */
public final class ThrowExceptionAction extends UiAction {
  @Override
  public void run() {
    // Unchecked, so it can leave run() without a throws clause.
    throw new IllegalStateException("Exception thrown from the Debug menu");
  }
}
