/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class ConnectionSettingsAction extends UnavailableAction { public ConnectionSettingsAction(Object... a) {} }
