package talvatra;

/** Maps the events and results of one kind of operation onto progress phases. */
public interface OperationPhaseHandler {
    String getTitle();

    void applyState(ProgressTracker tracker, OperationEvent event);

    /**
     * Receives the outcome for one target, apart from the progress events given to applyState.
     */
    void applyResult(ProgressTracker tracker, OperationType operation, OperationTarget target, String description, ResultKind result);
}
