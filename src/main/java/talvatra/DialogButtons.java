package talvatra;

/** The button a hint dialog shows. */
public enum DialogButtons {
    OK("OK");

    /**
     * The label the button shows; OK is the only constant.
     */
    final String text;

    DialogButtons(String text) {
        this.text = text;
    }
}
