/*
 * A copy-name action whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class CopyNameAction extends UnavailableAction { public CopyNameAction(Object... a) {} }
