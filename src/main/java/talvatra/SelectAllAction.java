/*
 * An UnavailableAction subclass whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class SelectAllAction extends UnavailableAction { public SelectAllAction(Object... a) {} }
