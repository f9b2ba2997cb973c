/*
 * Constructor takes any arguments and ignores them, adding nothing to UnavailableAction.
 */
package talvatra;

public final class DumpThreadsAction extends UnavailableAction { public DumpThreadsAction(Object... a) {} }
