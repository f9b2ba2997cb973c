/*
 * An UnavailableAction whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class BookmarkAction extends UnavailableAction { public BookmarkAction(Object... a) {} }
