/*
 * Action type built on UnavailableAction; constructor arguments are all discarded.
 */
package talvatra;

public final class MergeFromAction extends UnavailableAction { public MergeFromAction(Object... a) {} }
