/*
 * An UnavailableAction whose constructor accepts any arguments and ignores them.
 */
package talvatra;

public final class HelpAction extends UnavailableAction { public HelpAction(Object... a) {} }
