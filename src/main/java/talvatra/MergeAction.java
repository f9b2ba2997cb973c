/*
 * Extends UnavailableAction; every constructor argument is accepted and then ignored.
 */
package talvatra;

public final class MergeAction extends UnavailableAction { public MergeAction(Object... a) {} }
