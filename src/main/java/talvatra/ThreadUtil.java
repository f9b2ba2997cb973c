package talvatra;

public final class ThreadUtil {
  private ThreadUtil() {
  }

  /** Sleeps; an interrupt ends the sleep early and stays set on the thread. */
  public static void sleepSeconds(double seconds) {
    try {
      // Fractions are cut to whole milliseconds, e.g. 0.0015 seconds sleeps 1 ms.
      Thread.sleep((long)(seconds * 1000));
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
