package talvatra;

import org.eclipse.swt.widgets.Control;

/** A window that dialogs open over; a lambda returning the shell is one. */
public interface DialogOwner {
    /**
     * The only abstract method, which lets a lambda serve as an owner.
     */
    Control getDialogControl();

    /** Called before a message about this owner is shown. */
    default void prepareClose() {
    }
}
