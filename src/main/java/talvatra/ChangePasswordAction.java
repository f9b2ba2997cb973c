/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class ChangePasswordAction extends UnavailableAction { public ChangePasswordAction(Object... a) {} }
