/*
 * Declares ManageProjectsAction on top of UnavailableAction; its constructor ignores all
 * arguments.
 */
package talvatra;

public final class ManageProjectsAction extends UnavailableAction { public ManageProjectsAction(Object... a) {} }
