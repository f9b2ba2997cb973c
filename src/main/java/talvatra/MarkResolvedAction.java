/*
 * Action type extending UnavailableAction whose constructor ignores every argument passed.
 */
package talvatra;

public final class MarkResolvedAction extends UnavailableAction { public MarkResolvedAction(Object... a) {} }
