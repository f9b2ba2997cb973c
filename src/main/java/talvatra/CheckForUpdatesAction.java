/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class CheckForUpdatesAction extends UnavailableAction { public CheckForUpdatesAction(Object... a) {} }
