package talvatra;

import org.eclipse.swt.widgets.Control;

/** A dialog owner that is focused through its shell's control rather than its dialog control. */
public interface ShellOwner extends DialogOwner {
    /**
     * The control that takes focus in place of the dialog control.
     */
    Control getShellControl();
}
