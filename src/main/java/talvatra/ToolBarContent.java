package talvatra;

import org.jetbrains.annotations.NotNull;

/** Fills a tool bar. */
public interface ToolBarContent {

  /**
   * Called once by ToolBarFactory.create, with a builder over a new, empty tool bar.
   */
  void build(@NotNull ToolBarBuilder builder);
}
