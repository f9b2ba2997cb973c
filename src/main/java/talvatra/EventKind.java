package talvatra;

/** The kind of an operation event; a plain progress report is DEFAULT. */
public enum EventKind {
    /**
     * DEFAULT is the only constant, so a switch over it has one case.
     */
    DEFAULT
}
