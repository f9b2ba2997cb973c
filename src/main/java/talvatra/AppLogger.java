package talvatra;

import org.apache.commons.logging.Log;

/** The program's logger: a commons-logging log that also takes lazily built messages. */
public interface AppLogger extends Log {
  /** Warnings, errors and fatal entries are on unless a logger says otherwise (AssertionHandler relies on it). */
  default boolean isWarnEnabled() {
    return true;
  }

  default boolean isErrorEnabled() {
    return true;
  }

  default boolean isFatalEnabled() {
    return true;
  }

  /**
   * The supplier runs only when the level is enabled, so a costly message is never built
   * otherwise.
   */
  default void trace(LogMessageSupplier supplier) {
    if (isTraceEnabled()) {
      trace(supplier.get());
    }
  }

  default void debug(LogMessageSupplier supplier) {
    if (isDebugEnabled()) {
      debug(supplier.get());
    }
  }
}
