package talvatra;

import org.apache.commons.logging.impl.SimpleLog;

/** Hands out the program's loggers from the factory in force, by default to the console. */
public final class AppLogging {
  /**
   * Volatile, so a factory set on one thread is seen by getLogger calls on other threads.
   */
  private static volatile AppLoggerFactory factory = ConsoleLogger::new;

  private AppLogging() {
  }

  public static void setLoggerFactory(AppLoggerFactory loggerFactory) {
    factory = loggerFactory;
  }

  /** The factory in force, e.g. to combine it with another (AssertionHandler.install). */
  public static AppLoggerFactory getLoggerFactory() {
    return factory;
  }

  public static AppLogger getLogger(String name) {
    // Loggers already handed out keep the old factory's behaviour after setLoggerFactory.
    return factory.getLogger(name);
  }

  private static final class ConsoleLogger extends SimpleLog implements AppLogger {
    ConsoleLogger(String name) {
      super(name);
    }
  }
}
