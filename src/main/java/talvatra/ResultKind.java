package talvatra;

/** How an operation ended. */
public enum ResultKind {
    /**
     * Three outcomes; cancelled is kept apart from failed.
     */
    COMPLETED,
    FAILED,
    CANCELLED
}
