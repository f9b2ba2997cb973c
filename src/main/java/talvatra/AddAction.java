/*
 * An UnavailableAction whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class AddAction extends UnavailableAction { public AddAction(Object... a) {} }
