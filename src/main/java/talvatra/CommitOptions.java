package talvatra;

import org.jetbrains.annotations.Nullable;

/** What the user chose for a commit: its message and whether locks are kept. */
public class CommitOptions {
    @Nullable
    private String message;
    private boolean keepLocks;

    public CommitOptions() {
    }

    public CommitOptions(CommitOptions other) {
        this.message = other.message;
        this.keepLocks = other.keepLocks;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public boolean isKeepLocks() {
        return this.keepLocks;
    }

    public void setKeepLocks(boolean keepLocks) {
        this.keepLocks = keepLocks;
    }
}
