/*
 * An UnavailableAction subclass whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class RevisionGraphAction extends UnavailableAction { public RevisionGraphAction(Object... a) {} }
