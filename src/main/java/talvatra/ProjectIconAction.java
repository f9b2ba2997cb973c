/*
 * An UnavailableAction subclass whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class ProjectIconAction extends UnavailableAction { public ProjectIconAction(Object... a) {} }
