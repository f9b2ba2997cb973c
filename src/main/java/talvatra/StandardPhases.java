package talvatra;

/** The phases every operation shares, and the text shown for each kind of operation. */
public final class StandardPhases {
    /**
     * The two end phases differ only in the last flag, which FAILED alone sets.
     */
    public static final ProgressPhase PROCESSING = new ProgressPhase("Processing", 100, false, false);
    public static final ProgressPhase FINISHED = new ProgressPhase("Finished", 0, true, false);
    public static final ProgressPhase FAILED = new ProgressPhase("Failed", 0, true, true);

    private StandardPhases() {
    }

    public static String getDescription(OperationType operation) {
        return operation.description;
    }
}
