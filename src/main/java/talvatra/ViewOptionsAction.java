/*
 * Action whose constructor ignores its arguments; it is never enabled and running it does nothing.
 */
package talvatra;

public final class ViewOptionsAction extends UnavailableAction { public ViewOptionsAction(Object... a) {} }
