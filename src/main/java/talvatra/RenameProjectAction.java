/*
 * An UnavailableAction subclass whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class RenameProjectAction extends UnavailableAction { public RenameProjectAction(Object... a) {} }
