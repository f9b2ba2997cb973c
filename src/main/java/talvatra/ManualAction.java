/*
 * Declares ManualAction on top of UnavailableAction; its constructor ignores all arguments.
 */
package talvatra;

public final class ManualAction extends UnavailableAction { public ManualAction(Object... a) {} }
