/*
 * Lets callers ask whether an object has already been disposed.
 */
package talvatra;

public interface DisposeAware {
  boolean isDisposed();
}
