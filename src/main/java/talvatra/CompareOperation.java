/*
 * create ignores its arguments and returns a new, stateless instance.
 */
package talvatra;

public final class CompareOperation {
  public static CompareOperation create(Object... a) { return new CompareOperation(); }
}
