package talvatra;

import org.eclipse.swt.widgets.Display;

/**
 * Runs onDelayElapsed on the UI thread a while after the last restart, once or repeatedly, and
 * never after the source is disposed. Use it on the UI thread.
 */
public abstract class DelayedTask {

  private final int msec;
  private final boolean repeat;
  private final DisposeAware source;
  private final Runnable tick = this::elapsed;

  protected DelayedTask(int msec, boolean repeat, DisposeAware source) {
    this.msec = msec;
    this.repeat = repeat;
    this.source = source;
  }

  public void restart() {
    // Null off the UI thread, hence the rule to call restart there.
    Display display = Display.getCurrent();
    // Cancels a pending tick first, so a restart pushes the deadline back instead of adding a
    // second run.
    display.timerExec(-1, tick);
    display.timerExec(msec, tick);
  }

  private void elapsed() {
    // A disposed source also ends repetition, because no new timer is set.
    if (source.isDisposed()) {
      return;
    }
    onDelayElapsed();
    if (repeat) {
      Display.getCurrent().timerExec(msec, tick);
    }
  }

  protected abstract void onDelayElapsed();
}
