/*
 * Action whose constructor ignores its arguments; it is never enabled and running it does nothing.
 */
package talvatra;

public final class UnshelveAction extends UnavailableAction { public UnshelveAction(Object... a) {} }
