/*
 * A copy-revision action whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class CopyRevisionAction extends UnavailableAction { public CopyRevisionAction(Object... a) {} }
