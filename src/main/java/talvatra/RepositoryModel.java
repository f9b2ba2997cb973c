package talvatra;

/** The open working copy's model: its configuration. */
public final class RepositoryModel {
  private final Configuration configuration;

  /**
   * Keeps the given configuration as is; nothing checks it for null.
   */
  public RepositoryModel(Configuration configuration) {
    this.configuration = configuration;
  }

  public Configuration getConfiguration() {
    return configuration;
  }
}
