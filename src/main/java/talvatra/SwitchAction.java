/*
 * A subclass of UnavailableAction whose constructor accepts any arguments and keeps none of them.
 */
package talvatra;

public final class SwitchAction extends UnavailableAction { public SwitchAction(Object... a) {} }
