/*
 * Extends UnavailableAction; the constructor accepts arbitrary arguments and ignores them.
 */
package talvatra;

public final class NewProjectAction extends UnavailableAction { public NewProjectAction(Object... a) {} }
