/*
 * A subclass of UnavailableAction whose constructor accepts any arguments and keeps none of them.
 */
package talvatra;

public final class ShowChangesAction extends UnavailableAction { public ShowChangesAction(Object... a) {} }
