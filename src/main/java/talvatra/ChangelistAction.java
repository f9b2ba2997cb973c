/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class ChangelistAction extends UnavailableAction { public ChangelistAction(Object... a) {} }
