/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class CompareWithBaseAction extends UnavailableAction { public CompareWithBaseAction(Object... a) {} }
