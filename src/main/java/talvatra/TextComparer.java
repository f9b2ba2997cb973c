package talvatra;

/**
 * How one background comparison compares text: a snapshot of the diff options taken on the UI
 * thread when the load starts.
 */
public final class TextComparer {
  private final DiffOptions options;

  TextComparer(DiffOptions options) {
    this.options = options;
  }

  public DiffOptions getDiffOptions() {
    return options;
  }

  public DiffComparison getComparison() {
    // Every word mode other than OFF, whichever it is, compares words.
    return options.getWordMode() == WordMode.OFF ? DiffComparison.LINES : DiffComparison.WORDS;
  }

  /** Separator-only changes are left out of the result. */
  public boolean isIgnoreLineSeparators() {
    return options.getIgnoreLineSeparatorsOption().get();
  }
}
