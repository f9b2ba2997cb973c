/*
 * Empty class whose constructor accepts any arguments and does nothing with them.
 */
package talvatra;

public final class MessageReporter { public MessageReporter(Object... a) {} }
