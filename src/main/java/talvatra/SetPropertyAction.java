/*
 * An UnavailableAction subclass whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class SetPropertyAction extends UnavailableAction { public SetPropertyAction(Object... a) {} }
