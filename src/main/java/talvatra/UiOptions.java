package talvatra;

/** User-interface switches, given as system properties. */
public final class UiOptions {
    /** Whether dialogs can be resized (ui.resizableDialogs, on by default). */
    public static boolean resizableDialogs = Settings.getBoolean("ui.resizableDialogs", true);

    /**
     * Not instantiated; resizableDialogs is read once, when this class is first initialized.
     */
    private UiOptions() {
    }
}
