/*
 * Its factory ignores all arguments and returns a new empty instance.
 */
package talvatra;

public final class AboutOperation {
  public static AboutOperation create(Object... a) { return new AboutOperation(); }
}
