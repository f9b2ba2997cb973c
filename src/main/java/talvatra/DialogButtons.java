package talvatra;

/** The buttons a hint dialog shows; the first is the default. */
public enum DialogButtons {
    OK("OK");

    final String[] texts;

    DialogButtons(String... texts) {
        this.texts = texts;
    }
}
