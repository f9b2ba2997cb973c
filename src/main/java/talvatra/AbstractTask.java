package talvatra;

/** A unit of work that reports what it is doing and then runs execute. */
public abstract class AbstractTask implements Runnable {
  private static final AppLogger LOG = AppLogging.getLogger("task");
  private final String progress;

  protected AbstractTask(String progress) {
    this.progress = progress;
  }

  protected abstract void execute();

  @Override
  public final void run() {
    LOG.debug(progress);
    execute();
  }
}
