/*
 * An UnavailableAction whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class ApplyPatchAction extends UnavailableAction { public ApplyPatchAction(Object... a) {} }
