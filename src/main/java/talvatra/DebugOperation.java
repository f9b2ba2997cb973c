/*
 * An empty operation type whose constructor ignores any arguments.
 */
package talvatra;

public final class DebugOperation { public DebugOperation(Object... a) {} }
