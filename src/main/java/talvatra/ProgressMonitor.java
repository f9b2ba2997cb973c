/*
 * Lets long-running work poll whether it has been cancelled.
 */
package talvatra;

public interface ProgressMonitor {
  boolean isCancelled();
}
