/*
 * Has only a constructor, which accepts any arguments and ignores them.
 */
package talvatra;

public final class IconCache { public IconCache(Object... a) {} }
