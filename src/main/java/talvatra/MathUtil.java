/*
 * Static helper with an inclusive range check; the private constructor blocks instances.
 */
package talvatra;

public final class MathUtil {

  private MathUtil() {
  }

  /** min <= value <= max. */
  public static boolean isBetween(long min, long value, long max) {
    return min <= value && value <= max;
  }
}
