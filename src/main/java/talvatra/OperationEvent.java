package talvatra;

import org.jetbrains.annotations.Nullable;

/** One progress event of an operation; detail is anything the client adds, such as a revision. */
public class OperationEvent {
    /**
     * Only the operation and the target are stored; both are final, so an event cannot change
     * after construction.
     */
    private final OperationType operation;
    private final OperationTarget target;

    public OperationEvent(OperationType operation, EventKind kind, OperationTarget target, @Nullable Object detail) {
        this.operation = operation;
        this.target = target;
    }

    public OperationType getOperation() {
        return this.operation;
    }

    public OperationTarget getTarget() {
        return this.target;
    }
}
