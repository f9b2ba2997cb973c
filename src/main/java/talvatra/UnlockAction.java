/*
 * Action whose constructor ignores its arguments; it is never enabled and running it does nothing.
 */
package talvatra;

public final class UnlockAction extends UnavailableAction { public UnlockAction(Object... a) {} }
