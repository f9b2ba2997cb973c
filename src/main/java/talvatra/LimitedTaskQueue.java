/*
 * Guards the waiting list and the running slot with one monitor lock, shared by submit, cancelAll
 * and startNext. startNext hands a task to the executor only while none runs. When that task ends,
 * its finally block clears the slot and calls startNext, so tasks chain one after the other.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Runs packets one after the other on an executor. When more than maxQueued packets wait, the
 * oldest waiting one is cancelled without running; a cancelled packet sees it on its monitor.
 */
public final class LimitedTaskQueue implements TaskQueue {

  private static final AppLogger log = AppLogging.getLogger("sc.taskQueue");

  private final Executor executor;
  private final int maxQueued;
  private final List<Task> waiting = new ArrayList<>();
  private Task running;

  public LimitedTaskQueue(Executor executor, int maxQueued) {
    this.executor = executor;
    this.maxQueued = maxQueued;
  }

  @Override
  public synchronized void submit(WorkPacket packet) {
    waiting.add(new Task(packet));
    while (waiting.size() > maxQueued) {
      // With maxQueued 2 and A and B waiting, submitting C drops A and marks it cancelled, leaving
      // B and C.
      waiting.remove(0).cancelled = true;
    }
    startNext();
  }

  @Override
  public synchronized void cancelAll() {
    for (Task task : waiting) {
      task.cancelled = true;
    }
    waiting.clear();
    if (running != null) {
      running.cancelled = true;
    }
  }

  private synchronized void startNext() {
    if (running != null || waiting.isEmpty()) {
      return;
    }
    running = waiting.remove(0);
    Task task = running;
    executor.execute(() -> {
      try {
        // A task that cancelAll marked after it left the waiting list, but before it started, is
        // skipped here.
        if (!task.cancelled) {
          task.packet.run(task);
        }
      } catch (Throwable e) {
        // Failures are logged and not rethrown, so the finally block still frees the slot and
        // starts the next task.
        log.error(task.packet.getName() + " failed", e);
      } finally {
        synchronized (LimitedTaskQueue.this) {
          running = null;
          startNext();
        }
      }
    });
  }

  private static final class Task implements ProgressMonitor {
    final WorkPacket packet;
    volatile boolean cancelled;

    Task(WorkPacket packet) {
      this.packet = packet;
    }

    @Override
    public boolean isCancelled() {
      return cancelled;
    }
  }
}
