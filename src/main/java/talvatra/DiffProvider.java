package talvatra;

import java.util.concurrent.Executor;

/** What the preview needs from its host: a background executor and the syntax styles. */
public interface DiffProvider {

  /**
   * Where the preview's loads run, apart from the UI thread.
   */
  Executor getExecutor();

  StyleProvider getStyleProvider();
}
