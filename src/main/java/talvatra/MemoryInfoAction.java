/*
 * Subclass of UnavailableAction; its constructor takes any arguments and ignores them.
 */
package talvatra;

public final class MemoryInfoAction extends UnavailableAction { public MemoryInfoAction(Object... a) {} }
