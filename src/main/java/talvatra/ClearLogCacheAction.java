/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class ClearLogCacheAction extends UnavailableAction { public ClearLogCacheAction(Object... a) {} }
