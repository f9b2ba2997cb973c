/*
 * An UnavailableAction whose constructor accepts any arguments and ignores them.
 */
package talvatra;

public final class IgnoreAction extends UnavailableAction { public IgnoreAction(Object... a) {} }
