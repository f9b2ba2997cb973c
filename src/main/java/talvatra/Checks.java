/*
 * Static guards that throw an unchecked exception when a condition or value fails.
 */
package talvatra;

/** Precondition checks; a failed check is a programming error. */
public final class Checks {
  private Checks() {
  }

  public static void check(boolean condition) {
    if (!condition) {
      throw new IllegalStateException("check failed");
    }
  }

  /**
   * Unlike the one-argument check, this throws IllegalArgumentException carrying the given
   * message.
   */
  public static void check(boolean condition, String message) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void isTrue(boolean condition) {
    check(condition);
  }

  /**
   * Returns the value unchanged, so a call can wrap an expression inline.
   */
  public static Object notNull(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
    return value;
  }

  /**
   * The message names both numbers; expected 3 and actual 2 gives "expected 3 but was 2".
   */
  public static void equal(int expected, int actual) {
    if (expected != actual) {
      throw new IllegalStateException("expected " + expected + " but was " + actual);
    }
  }
}
