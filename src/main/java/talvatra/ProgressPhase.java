package talvatra;

/**
 * A phase of an operation. Phases run from high to low priority; a final phase ends the operation.
 */
public class ProgressPhase {
    private final String name;
    /**
     * Lower numbers come later: a tracker only moves to equal or lower priority.
     */
    private final int priority;
    private final boolean isFinal;

    public ProgressPhase(String name, int priority, boolean isFinal, boolean failure) {
        this.name = name;
        this.priority = priority;
        this.isFinal = isFinal;
    }

    public String getName() {
        return this.name;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * Once a tracker holds a final phase, it takes no other.
     */
    public boolean isFinal() {
        return this.isFinal;
    }
}
