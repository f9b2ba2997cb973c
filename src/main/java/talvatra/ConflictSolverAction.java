/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class ConflictSolverAction extends UnavailableAction { public ConflictSolverAction(Object... a) {} }
