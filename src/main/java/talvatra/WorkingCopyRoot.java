package talvatra;

import java.nio.file.Path;

/** The root folder of a Subversion working copy. */
public record WorkingCopyRoot(Path path) {
}
