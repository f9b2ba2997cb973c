/*
 * Subclass of UnavailableAction whose varargs constructor ignores what it is given.
 */
package talvatra;

public final class MessagesAction extends UnavailableAction { public MessagesAction(Object... a) {} }
