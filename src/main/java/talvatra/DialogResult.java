package talvatra;

/** How a message dialog ended: by its default button, or cancelled. */
public enum DialogResult {
    /**
     * Only these two outcomes are told apart.
     */
    DEFAULT, CANCEL
}
