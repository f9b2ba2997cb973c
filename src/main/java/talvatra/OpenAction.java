/*
 * Subclass of UnavailableAction; any constructor arguments are accepted and discarded.
 */
package talvatra;

public final class OpenAction extends UnavailableAction { public OpenAction(Object... a) {} }
