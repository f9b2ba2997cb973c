/*
 * Any constructor arguments are dropped; all behavior is inherited from UnavailableAction.
 */
package talvatra;

public final class EditAction extends UnavailableAction { public EditAction(Object... a) {} }
