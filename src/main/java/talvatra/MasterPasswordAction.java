package talvatra;

/**
 * Extends UnavailableAction; the varargs constructor accepts and discards any arguments.
 */
public final class MasterPasswordAction extends UnavailableAction { public MasterPasswordAction(Object... a) {} }
