package talvatra;

/** Runs when a notice dialog has been closed, by its button or by its window. */
public abstract class DialogCallback {
    /**
     * Takes no argument, so the callback does not learn how the dialog was closed.
     */
    protected abstract void onShutdown();
}
