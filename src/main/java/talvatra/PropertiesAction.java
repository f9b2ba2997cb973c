/*
 * An UnavailableAction subclass whose constructor ignores every argument it is given.
 */
package talvatra;

public final class PropertiesAction extends UnavailableAction { public PropertiesAction(Object... a) {} }
