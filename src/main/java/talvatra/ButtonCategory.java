package talvatra;

/** Decides where a button goes in the dialog's button bar. */
public enum ButtonCategory {
    /**
     * The category a button gets decides where it sits in the bar.
     */
    AFFIRMATION, AFFIRMATION_DANGEROUS, CANCEL, OTHER
}
