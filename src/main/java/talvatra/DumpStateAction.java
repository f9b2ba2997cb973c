/*
 * Constructor accepts any arguments and discards them; behavior comes from UnavailableAction.
 */
package talvatra;

public final class DumpStateAction extends UnavailableAction { public DumpStateAction(Object... a) {} }
