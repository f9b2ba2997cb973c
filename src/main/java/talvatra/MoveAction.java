/*
 * Extends UnavailableAction; its constructor discards whatever arguments are passed.
 */
package talvatra;

public final class MoveAction extends UnavailableAction { public MoveAction(Object... a) {} }
