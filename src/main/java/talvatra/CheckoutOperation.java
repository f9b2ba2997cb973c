/*
 * Its constructor takes any arguments and stores nothing; instances carry no state.
 */
package talvatra;

public final class CheckoutOperation { public CheckoutOperation(Object... a) {} }
