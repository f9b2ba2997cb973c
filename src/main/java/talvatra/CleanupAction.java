/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class CleanupAction extends UnavailableAction { public CleanupAction(Object... a) {} }
