/*
 * Action type on UnavailableAction; the constructor takes and ignores any arguments.
 */
package talvatra;

public final class MoveToChangelistAction extends UnavailableAction { public MoveToChangelistAction(Object... a) {} }
