/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class CloseProjectAction extends UnavailableAction { public CloseProjectAction(Object... a) {} }
