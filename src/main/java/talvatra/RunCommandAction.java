package talvatra;

/**
 * The constructor ignores all arguments; the action stays unavailable.
 */
public final class RunCommandAction extends UnavailableAction { public RunCommandAction(Object... a) {} }
