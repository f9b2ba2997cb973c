package talvatra;

/** What a dialog button shows and does. */
public interface ButtonAction {
    /**
     * The label shown on the button.
     */
    String getText();

    /**
     * Runs each time the button is pressed.
     */
    void run();
}
