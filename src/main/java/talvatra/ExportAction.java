/*
 * An UnavailableAction whose constructor accepts any arguments and ignores them.
 */
package talvatra;

public final class ExportAction extends UnavailableAction { public ExportAction(Object... a) {} }
