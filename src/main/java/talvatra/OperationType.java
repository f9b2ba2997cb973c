package talvatra;

/** What a Subversion client reports doing to one item. */
public enum OperationType {
    COLLECT("Collecting commit items"),
    ADD("Adding"),
    DELETE("Deleting"),
    MODIFY("Sending"),
    REPLACE("Replacing"),
    TRANSMIT("Transmitting file data"),
    UNLOCK("Unlocking");

    /**
     * Progress text for the operation; for example, MODIFY reads "Sending".
     */
    final String description;

    OperationType(String description) {
        this.description = description;
    }
}
