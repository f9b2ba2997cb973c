/*
 * A shared Runnable that does nothing, for callers that need a non-null one.
 */
package talvatra;

public final class Runnables {

  public static final Runnable NOOP = () -> {
  };

  private Runnables() {
  }
}
