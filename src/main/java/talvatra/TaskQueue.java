package talvatra;

/** Runs work packets in the background. */
public interface TaskQueue {

  /**
   * A submitted packet stays reachable by cancelAll until it finishes.
   */
  void submit(WorkPacket packet);

  /** Cancels every queued and running packet. */
  void cancelAll();
}
