/*
 * A copy-path action whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class CopyPathAction extends UnavailableAction { public CopyPathAction(Object... a) {} }
