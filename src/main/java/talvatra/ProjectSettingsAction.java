/*
 * An UnavailableAction subclass whose constructor takes any arguments and ignores them.
 */
package talvatra;

public final class ProjectSettingsAction extends UnavailableAction { public ProjectSettingsAction(Object... a) {} }
