/*
 * Declares LogRangeAction on top of UnavailableAction; its constructor ignores all arguments.
 */
package talvatra;

public final class LogRangeAction extends UnavailableAction { public LogRangeAction(Object... a) {} }
