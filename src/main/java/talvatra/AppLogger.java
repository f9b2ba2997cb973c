package talvatra;

import org.apache.commons.logging.Log;

/** The program's logger: a commons-logging log that also takes lazily built messages. */
public interface AppLogger extends Log {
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
