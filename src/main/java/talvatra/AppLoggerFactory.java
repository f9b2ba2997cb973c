/*
 * Supplies an AppLogger for the logger name it is given.
 */
package talvatra;

public interface AppLoggerFactory {
  AppLogger getLogger(String name);
}
