package talvatra;

import org.jetbrains.annotations.Nullable;

/** What the user chose for a commit, such as its message. */
public class CommitOptions {
    @Nullable
    private String message;

    public CommitOptions() {
    }

    /**
     * Copies the message, so later changes to either object do not reach the other.
     */
    public CommitOptions(CommitOptions other) {
        this.message = other.message;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }
}
