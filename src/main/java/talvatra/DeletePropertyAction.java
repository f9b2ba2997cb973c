/*
 * A delete-property action whose constructor accepts and ignores any arguments.
 */
package talvatra;

public final class DeletePropertyAction extends UnavailableAction { public DeletePropertyAction(Object... a) {} }
