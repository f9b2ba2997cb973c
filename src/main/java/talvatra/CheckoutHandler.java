/*
 * create ignores its arguments and returns a new, stateless instance.
 */
package talvatra;

public final class CheckoutHandler {
  public static CheckoutHandler create(Object... a) { return new CheckoutHandler(); }
}
