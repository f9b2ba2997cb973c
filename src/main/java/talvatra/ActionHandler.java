package talvatra;

import com.miratra.fs.io.PathOptions;

/** An extra option of a message dialog: a button with this title that runs the action. */
public interface ActionHandler {
    String getTitle();

    /**
     * Runs this option's action with the given path options.
     */
    void perform(PathOptions options);
}
