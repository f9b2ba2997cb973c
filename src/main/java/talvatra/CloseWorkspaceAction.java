/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class CloseWorkspaceAction extends UnavailableAction { public CloseWorkspaceAction(Object... a) {} }
