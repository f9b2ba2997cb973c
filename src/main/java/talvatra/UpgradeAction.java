/*
 * Action whose constructor ignores its arguments; it is never enabled and running it does nothing.
 */
package talvatra;

public final class UpgradeAction extends UnavailableAction { public UpgradeAction(Object... a) {} }
