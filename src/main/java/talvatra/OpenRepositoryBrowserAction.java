/*
 * Extends UnavailableAction; the varargs constructor does nothing with what it receives.
 */
package talvatra;

public final class OpenRepositoryBrowserAction extends UnavailableAction { public OpenRepositoryBrowserAction(Object... a) {} }
