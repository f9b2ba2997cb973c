/*
 * Action whose constructor ignores its arguments; it is never enabled and running it does nothing.
 */
package talvatra;

public final class ToolsDebugAction extends UnavailableAction { public ToolsDebugAction(Object... a) {} }
