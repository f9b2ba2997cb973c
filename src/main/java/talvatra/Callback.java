package talvatra;

/** Told how a message dialog ended, after it closed. */
public interface Callback {
    /**
     * The result tells which way the dialog was left.
     */
    void dialogClosed(DialogResult result);
}
