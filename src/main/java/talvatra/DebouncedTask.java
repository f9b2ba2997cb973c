package talvatra;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs flush() once, a delay after the first schedule() since the last run, so a burst of calls
 * leads to one run. A recurring task schedules itself again after each run.
 */
public abstract class DebouncedTask {
  /**
   * One shared daemon thread serves every task, so a slow flush delays the others, and the timer
   * never keeps the JVM alive.
   */
  private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "DebouncedTask");
    thread.setDaemon(true);
    return thread;
  });
  private final long delayMs;
  private final boolean recurring;
  private boolean pending;

  protected DebouncedTask(long delayMs, boolean recurring) {
    this.delayMs = delayMs;
    this.recurring = recurring;
  }

  public synchronized void schedule() {
    // Calls while a run is pending are dropped; that run covers them.
    if (!pending) {
      pending = true;
      TIMER.schedule(this::run, delayMs, TimeUnit.MILLISECONDS);
    }
  }

  private void run() {
    synchronized (this) {
      // Cleared before flush, so a schedule during flush queues a further run instead of being
      // lost.
      pending = false;
    }
    try {
      flush();
    } finally {
      // In finally, so a throwing flush does not end a recurring task.
      if (recurring) {
        schedule();
      }
    }
  }

  protected abstract void flush();
}
