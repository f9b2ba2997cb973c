/*
 * Supplies the fixed English title for the conflict solver.
 */
package talvatra;

public final class ConflictSolverTexts {
  public static String getTitle() { return "Conflict Solver"; }
}
