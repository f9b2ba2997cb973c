package talvatra;

/**
 * The compare options the user sets in the preview: what whitespace and line separators count,
 * and the word mode of in-line differences. Changed on the UI thread; each load takes a snapshot
 * through getComparer().
 */
public final class DiffOptions {
  /**
   * The holders are handed out and flipped in place; the final fields keep the same holders for
   * the life of the options.
   */
  private final BooleanRef ignoreLineSeparators;
  private final BooleanRef ignoreWhitespaceChanges;
  private final BooleanRef ignoreAllWhitespace;
  private WordMode wordMode;

  public DiffOptions() {
    this(false, false, false, WordMode.ALPHANUMERIC);
  }

  /**
   * Wraps fresh holders, so a snapshot shares no holder with the options it was taken from.
   */
  private DiffOptions(boolean ignoreLineSeparators, boolean ignoreWhitespaceChanges, boolean ignoreAllWhitespace, WordMode wordMode) {
    this.ignoreLineSeparators = new BooleanRef(ignoreLineSeparators);
    this.ignoreWhitespaceChanges = new BooleanRef(ignoreWhitespaceChanges);
    this.ignoreAllWhitespace = new BooleanRef(ignoreAllWhitespace);
    this.wordMode = wordMode;
  }

  /** The holder through which the controller reads the options it was built with. */
  public static ValueHolder holderFor(DiffOptions options) {
    // A new holder on each call, set to the given object itself.
    ValueHolder holder = new ValueHolder();
    holder.set(options);
    return holder;
  }

  public BooleanRef getIgnoreLineSeparatorsOption() {
    return ignoreLineSeparators;
  }

  public BooleanRef getIgnoreWhitespaceChangesOption() {
    return ignoreWhitespaceChanges;
  }

  public BooleanRef getIgnoreAllWhitespaceOption() {
    return ignoreAllWhitespace;
  }

  public WordMode getWordMode() {
    return wordMode;
  }

  public void setWordMode(WordMode wordMode) {
    this.wordMode = wordMode;
  }

  /** True when whitespace is ignored in any way, so the loaded input is compared on a copy. */
  public boolean isIgnoringWhitespace() {
    return ignoreWhitespaceChanges.get() || ignoreAllWhitespace.get();
  }

  /** A snapshot of the options for one comparison. */
  public TextComparer getComparer() {
    // Copies the current values into new holders, so later toggles do not reach a comparison
    // already started.
    return new TextComparer(new DiffOptions(ignoreLineSeparators.get(), ignoreWhitespaceChanges.get(), ignoreAllWhitespace.get(), wordMode));
  }

  /** How line texts are made comparable under these options. */
  InternerOptions getInternerOptions(boolean ignoreLineSeparators) {
    // The user's ignore-line-separators option is not consulted here; the caller's argument
    // decides. The first flag is always false.
    return new InternerOptions(false, ignoreWhitespaceChanges.get(), ignoreAllWhitespace.get(), ignoreLineSeparators);
  }
}
