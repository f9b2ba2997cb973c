/*
 * Subclass of UnavailableAction; its constructor takes any arguments and discards them.
 */
package talvatra;

public final class OpenWorkspaceAction extends UnavailableAction { public OpenWorkspaceAction(Object... a) {} }
