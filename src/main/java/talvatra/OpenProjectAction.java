/*
 * Action type on UnavailableAction whose constructor ignores all of its arguments.
 */
package talvatra;

public final class OpenProjectAction extends UnavailableAction { public OpenProjectAction(Object... a) {} }
