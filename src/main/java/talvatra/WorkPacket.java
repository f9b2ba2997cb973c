package talvatra;

import org.jetbrains.annotations.NotNull;

/** A piece of background work run by a TaskQueue. */
public interface WorkPacket {

  String getName();

  /**
   * Implementations may take monitor as non-null, as the annotation declares.
   */
  void run(@NotNull ProgressMonitor monitor);
}
