package talvatra;

import java.nio.file.Path;
import java.util.List;

/** Handles one macOS service request for the given files. */
public interface ServiceHandler {
  /**
   * One call gets all files of the request together in the list.
   */
  void handle(List<Path> paths);
}
