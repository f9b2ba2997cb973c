package talvatra;

import org.jetbrains.annotations.Nullable;

/**
 * Follows an operation through its phases and keeps the last report. Phases only move forward,
 * to equal or lower priority, so a late event of an earlier phase does not move progress back.
 */
public class ProgressTracker {
    @Nullable
    private ProgressPhase phase;
    @Nullable
    private String message;

    public ProgressTracker enter(ProgressPhase next) {
        // The first phase is always taken; after a final one nothing changes. Example: in phase 3,
        // a 5 is ignored, a 3 or 2 is taken.
        if (this.phase == null || (!this.phase.isFinal() && next.getPriority() <= this.phase.getPriority())) {
            this.phase = next;
        }
        return this;
    }

    /** The message is the description followed by the event's target, if any. */
    public void report(OperationEvent event, String description) {
        // Target joined after one space, e.g. "Updating" with target x gives "Updating x".
        this.message = event.getTarget() == null ? description : description + " " + event.getTarget();
    }

    @Nullable
    public ProgressPhase getPhase() {
        return this.phase;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }
}
