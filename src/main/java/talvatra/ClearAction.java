/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class ClearAction extends UnavailableAction { public ClearAction(Object... a) {} }
