/*
 * Declares LockAction on top of UnavailableAction; its constructor ignores all arguments.
 */
package talvatra;

public final class LockAction extends UnavailableAction { public LockAction(Object... a) {} }
