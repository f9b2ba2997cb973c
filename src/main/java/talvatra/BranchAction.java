/*
 * An UnavailableAction whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class BranchAction extends UnavailableAction { public BranchAction(Object... a) {} }
