package talvatra;

import java.util.concurrent.Executor;

/**
 * What a DiffPanel is built with: the compare options, the executor its loads run on, and the
 * option store and registry its tool bar options share with other previews.
 */
public class DiffPanelContext {

  private final DiffOptions options;
  private final DiffProvider provider;
  private final OptionStore store;
  private final OptionRegistry registry;

  public DiffPanelContext(DiffOptions options, Executor executor, OptionStore store, OptionRegistry registry) {
    // One StyleProvider per context, shared by everyone who calls getProvider.
    StyleProvider styles = new StyleProvider();
    this.options = options;
    // Created once, so getProvider always returns the same object.
    this.provider = new DiffProvider() {
      @Override
      public Executor getExecutor() {
        return executor;
      }

      @Override
      public StyleProvider getStyleProvider() {
        return styles;
      }
    };
    this.store = store;
    this.registry = registry;
  }

  /** The compare options the panel starts with. */
  public DiffOptions getOptions() {
    return options;
  }

  public DiffProvider getProvider() {
    return provider;
  }

  /**
   * A new loader on every call.
   */
  public ContentLoader getContentLoader() {
    return new ContentLoader();
  }

  /**
   * Both return this context, which serves as option services and manager.
   */
  public DiffPanelContext getOptionServices() {
    return this;
  }

  public DiffPanelContext getOptionManager() {
    return this;
  }

  public OptionStore getStore() {
    return store;
  }

  public OptionRegistry getOptionRegistry() {
    return registry;
  }
}
