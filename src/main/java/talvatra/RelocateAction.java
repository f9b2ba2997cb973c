/*
 * An UnavailableAction subclass whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class RelocateAction extends UnavailableAction { public RelocateAction(Object... a) {} }
