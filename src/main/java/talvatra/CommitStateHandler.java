/*
 * Turns commit progress into phases of a ProgressTracker. applyState sends add, delete, modify,
 * replace and transmit events to PROCESSING, sends unlock events to a phase one priority below it,
 * and sends every other operation to a phase one priority above. It then reports the event with
 * the operation's standard description. applyResult maps a completed result to FINISHED and a
 * failed one to FAILED, and reports a newly built event for the target.
 */
package talvatra;

final class CommitStateHandler implements OperationPhaseHandler {
    /**
     * Both extra phases are derived from PROCESSING's priority, so they stay one step above or
     * below it if that priority changes.
     */
    private static final ProgressPhase preparationState = new ProgressPhase("Preparation", StandardPhases.PROCESSING.getPriority() + 1, false, false);
    private static final ProgressPhase unlockingState = new ProgressPhase("Unlocking", StandardPhases.PROCESSING.getPriority() - 1, false, false);

    public CommitStateHandler() {

    }

    @Override
    public String getTitle() {
        return "Commit";
    }

    @Override
    public void applyState(ProgressTracker tracker, OperationEvent event) {
        ProgressTracker state;
        OperationType operation = event.getOperation();
        // Only these five content operations count as processing. UNLOCK is tested next, and
        // anything else, including operations not listed, falls into the preparation phase.
        if (operation != OperationType.ADD && operation != OperationType.DELETE && operation != OperationType.MODIFY && operation != OperationType.REPLACE && operation != OperationType.TRANSMIT) {
            if (operation == OperationType.UNLOCK) {
                state = tracker.enter(unlockingState);
            } else {
                state = tracker.enter(preparationState);
            }
        } else {
            state = tracker.enter(StandardPhases.PROCESSING);
        }

        state.report(event, StandardPhases.getDescription(operation));
    }

    @Override
    public void applyResult(ProgressTracker tracker, OperationType operation, OperationTarget target, String description, ResultKind resultCode) {
        ProgressTracker state;
        // Only COMPLETED and FAILED are handled; any other result throws UnexpectedCaseException.
        if (resultCode == ResultKind.COMPLETED) {
            state = tracker.enter(StandardPhases.FINISHED);
        } else if (resultCode == ResultKind.FAILED) {
            state = tracker.enter(StandardPhases.FAILED);
        } else {
            throw new UnexpectedCaseException();
        }

        // The reported event is built here with EventKind.DEFAULT and a null final argument, since
        // this method only receives the operation, target and description.
        state.report(new OperationEvent(operation, EventKind.DEFAULT, target, null), description);
    }
}
