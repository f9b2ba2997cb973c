/*
 * A class with no state whose constructor ignores all of its arguments.
 */
package talvatra;

public final class RemoteOperations { public RemoteOperations(Object... a) {} }
