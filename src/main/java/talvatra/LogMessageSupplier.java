/*
 * Declares one method, get, which yields an untyped Object to its caller.
 */
package talvatra;

public interface LogMessageSupplier {
  Object get();
}
