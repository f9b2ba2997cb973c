/*
 * An UnavailableAction subclass whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class RepositoryBrowser extends UnavailableAction { public RepositoryBrowser(Object... a) {} }
