/*
 * Supplies fixed English titles for the unlock, break-lock and show-locks commands.
 */
package talvatra;

public final class LockTexts {
  public static String getUnlockTitle() { return "Unlock"; }
  public static String getBreakLockTitle() { return "Break Lock"; }
  public static String getShowLocksTitle() { return "Show Locks"; }
}
