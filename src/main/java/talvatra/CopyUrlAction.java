/*
 * A copy-URL action whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class CopyUrlAction extends UnavailableAction { public CopyUrlAction(Object... a) {} }
