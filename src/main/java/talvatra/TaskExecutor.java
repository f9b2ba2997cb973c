package talvatra;

/** Runs tasks, e.g. on a worker or the UI thread. */
public interface TaskExecutor {
  /**
   * Which thread runs the task depends on the implementation.
   */
  void execute(Runnable task);
}
