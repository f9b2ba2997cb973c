/*
 * create ignores its arguments and returns a new instance with no state.
 */
package talvatra;

public final class ReviewOperation {
  public static ReviewOperation create(Object... a) { return new ReviewOperation(); }
}
