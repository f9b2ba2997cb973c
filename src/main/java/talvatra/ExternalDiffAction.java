/*
 * An UnavailableAction; its factory ignores its arguments and returns a new instance.
 */
package talvatra;

public final class ExternalDiffAction extends UnavailableAction {
  public static UiAction create(Object... a) { return new ExternalDiffAction(); }
}
