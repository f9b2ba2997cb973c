/*
 * An UnavailableAction subclass whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class RegisterAction extends UnavailableAction { public RegisterAction(Object... a) {} }
