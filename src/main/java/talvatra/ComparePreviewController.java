/*
 * Drives what the preview panel shows. setInput records the new input on the panel, empties the
 * change model, restarts the delayed refresher and submits a load packet to a task queue built on
 * the provider's executor. The packet reports its change set through ChangeSetCollector into the
 * change model. The requested scroll mode waits in pendingMode until get or takePendingMode takes
 * it. Subclasses decide how inputs are found, compared and turned into content sources; static
 * methods register menu entries and key bindings, and instance methods register the matching
 * actions.
 */
package talvatra;

import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ComparePreviewController implements Supplier, DisposeAware {

  private final static AppLogger log = AppLogging.getLogger("sc.comparePreview");

  private static final ActionKey ignoreLineSeparatorsKey = ActionKey.of("ignore-line-separators");
  private static final ActionKey compactDisplayKey = ActionKey.of("compact-display");
  private static final ActionKey currentLineKey = CompareActions.SHOW_CURRENT_LINE;

  /**
   * Listeners are told of input changes synchronously from the panel's applyInput, and
   * asynchronously from setInputForced for a null input.
   */
  private final InputListeners notifier;
  private final ChangeModel changeSet;

  /**
   * Options are read from this holder at each use, so each load sees the options in force when it
   * is submitted.
   */
  private final ValueHolder optionsHolder;
  /**
   * cancelAll on this queue drops pending loads when the input is cleared or the controller is
   * disposed.
   */
  private final TaskQueue loader;
  final PreviewPanel preview;
  private final DelayedTask refreshTimer;
  /**
   * Holds the strongest scroll mode requested since it was last taken; every read and write
   * synchronizes on this object.
   */
  private ScrollMode pendingMode;

  /**
   * True only while findInput runs, so non-forced setInput calls made during that search are
   * ignored.
   */
  private boolean navigating;
  private boolean disposed;
  /**
   * Passed into each load packet. requestRefresh sets it, and setInputForced clears it when it
   * switches to an input that isSameInput does not match.
   */
  private boolean forceRefresh;

  protected ComparePreviewController(@NotNull ControlFactory controlFactory, @NotNull DiffOptions options, @NotNull DiffProvider provider) {
    this.notifier = new InputListeners();
    this.changeSet = new ChangeModel();
    this.pendingMode = ScrollMode.NONE;

    this.optionsHolder = DiffOptions.holderFor(options);
    this.loader = new LimitedTaskQueue(provider.getExecutor(), 5);
    // The controller is passed twice: once as owner of the input notifier, once as the panel's
    // controller.
    this.preview = new ControllerPreviewPanel(this, controlFactory, provider, (DiffOptions) optionsHolder.get(), this);

    // One-shot timer of 500 ms, restarted by every input change.
    this.refreshTimer = new DelayedRefresher(this, 500, false, preview);
  }

  public static void registerKeyBindings(@Nullable String context, KeyBindings bindings) {
    registerIgnoreLineSeparators(context, bindings);
    registerCompactDisplay(context, bindings);
  }

  public static void registerNavigationMenu(MenuDefinition actions, ActionRegistry buttons) {
    actions.define(CompareActions.PREVIOUS_CHANGE, Texts.previousChange(), buttons).setIconAndTooltip(PreviewImages.getPreviousImage(), Texts.previousChangeTooltip());
    actions.define(CompareActions.NEXT_CHANGE, Texts.nextChange(), buttons).setIconAndTooltip(PreviewImages.getNextImage(), Texts.nextChangeTooltip());
  }

  public static void registerLineSettings(MenuDefinition actions, ActionRegistry buttons) {
    CompareActions.defineLineActions(actions, buttons);
    actions.define(ignoreLineSeparatorsKey, CompareTexts.ignoreLineSeparators(), buttons);
  }

  public static void registerIgnoreLineSeparators(@Nullable String context, KeyBindings bindings) {
    bindings.bind(ignoreLineSeparatorsKey, CompareTexts.ignoreLineSeparators()).withContext(context);
  }

  public static void registerDisplayOptions(MenuDefinition actions, ActionRegistry buttons) {
    ViewActions.defineViewActions(actions, buttons);
    actions.define(compactDisplayKey, Texts.compactDisplay(), buttons);
    actions.define(currentLineKey, Texts.showCurrentLine(), buttons);
  }

  public static void registerCompactDisplay(@Nullable String context, KeyBindings bindings) {
    bindings.bind(compactDisplayKey, Texts.compactDisplay()).withContext(context).withKey(KeyModifiers.PRIMARY, 46);
  }

  @Override
  public final boolean isDisposed() {
    return preview.isDisposed();
  }

  @NotNull
  public synchronized ScrollMode takePendingMode() {
    ScrollMode mode = pendingMode;
    pendingMode = ScrollMode.NONE;
    return mode;
  }

  // --------------------------------------------------
  //  API for controllers
  // --------------------------------------------------

  public abstract boolean isActive();

  public final boolean hasCurrentInput() {
    return preview.getCurrentInput() != null;
  }

  public final ChangeModel getChangeSet() {
    return changeSet;
  }

  @Nullable
  protected abstract Object findInput(int direction);

  @Nullable
  public final Object getCurrentInput() {
    return preview.getCurrentInput();
  }

  @NotNull
  protected abstract ContentSource getSource(@NotNull Object input);

  protected abstract boolean isSameInput(@NotNull Object input1, @NotNull Object input2);

  /**
   * Returns whether a neighbouring input was found. Moving forward scrolls it to its first change
   * and moving back to its last, so stepping across inputs continues in order.
   */
  public final boolean moveTo(int direction) {
    Object input;

    // The flag is reset in finally, so an exception thrown by findInput can't leave later setInput
    // calls blocked.
    navigating = true;
    try {
      input = findInput(direction);
    } finally {
      navigating = false;
    }

    if (input != null) {
      setInput(input, direction > 0 ? ScrollMode.FIRST : ScrollMode.LAST);
    }
    return input != null;
  }

  public final void registerNavigationActions(ActionRegistry actions, ActionRegistry buttons) {
    actions.register(CompareActions.PREVIOUS_CHANGE, ChangeNavigation.createPrevious(changeSet, this, preview.getViewer()), buttons);
    actions.register(CompareActions.NEXT_CHANGE, ChangeNavigation.createNext(changeSet, this, preview.getViewer()), buttons);
  }

  public final UiAction createRefreshAction() {
    return new RefreshToolItem(changeSet, this);
  }

  public void registerSettingsActions(ActionRegistry actions, ActionRegistry buttons) {
    CompareActions.registerLineActions(preview.getViewer(), (DiffOptions) optionsHolder.get(), actions, buttons);
    actions.register(ignoreLineSeparatorsKey, new IgnoreLineSeparatorsAction(preview.getViewer(), ((DiffOptions) optionsHolder.get()).getIgnoreLineSeparatorsOption()), buttons);
  }

  public void registerViewActions(String text, ToggleListener toggleConsumer, ActionRegistry actions, ActionRegistry buttons) {
    actions.register(compactDisplayKey, new CompactDisplayAction(text, toggleConsumer, changeSet, preview), buttons);
    actions.register(currentLineKey, createCurrentLineAction(toggleConsumer), buttons);
  }

  public void registerFileActions(DialogOwner dialogOwner, ActionRegistry actions, ActionRegistry buttons) {
    CompareActions.registerFileActions(getViewer(), optionsHolder, dialogOwner, actions, buttons);
  }

  /**
   * Does nothing while the panel shows no file content or the subclass reports itself inactive;
   * otherwise reloads the current input from its first change.
   */
  final void refreshIfActive() {
    if (!preview.hasFileContent()) {
      return;
    }
    if (!isActive()) {
      return;
    }
    refresh(ScrollMode.FIRST);
  }

  // --------------------------------------------------
  //  Runtime API
  // --------------------------------------------------

  public final void refresh(@NotNull ScrollMode mode) {
    // Must run on the UI thread. A null input or a disposed controller makes this a no-op;
    // otherwise the same input is loaded again and the panel's current input is left unchanged.
    UiUtils.assertUiThread();

    Object input = preview.getCurrentInput();
    if (input == null || disposed) {
      return;
    }

    loadInput(input, mode);
  }

  public final void addListener(@NotNull InputListener listener) {
    notifier.add(listener);
  }

  protected final void setInput(@Nullable Object input, @NotNull ScrollMode scrollMode) {
    setInputForced(input, scrollMode, false);
  }

  protected final void setInputForced(@Nullable Object input, @NotNull ScrollMode scrollMode, boolean forceRefresh) {
    UiUtils.assertUiThread();

    // Unless forced, this returns for the very same object (a reference check) or while moveTo is
    // searching. For example, a setInput call made from inside findInput is ignored, and moveTo
    // applies the input it found afterwards.
    Object currentInput = preview.getCurrentInput();
    if (!forceRefresh) {
      if (currentInput == input || navigating) {
        return;
      }
    }

    // An input that isSameInput matches keeps the current scroll position, as when the same file
    // is reloaded; any other change clears forceRefresh so the next packet is not forced.
    if (input != null && currentInput != null && isSameInput(input, currentInput)) {
      scrollMode = ScrollMode.KEEP;
    } else {
      this.forceRefresh = false;
    }
    preview.setCurrentInput(input);

    // The timer restarts and the change model is emptied before any load, so the model never holds
    // changes from the previous input.
    refreshTimer.restart();
    changeSet.clear();

    // For a null input, listeners are notified later, pending loads are cancelled and the panel is
    // cleared; nothing is loaded.
    if (input == null) {
      fireInputChangedLater(input);
      loader.cancelAll();
      preview.setContent(null, null, null, ScrollMode.NONE);
      return;
    }

    log.debug("file: " + input);
    loadInput(input, scrollMode);
  }

  /**
   * Empties the panel but keeps its current input, so a later refresh can load that input again;
   * pending loads are cancelled.
   */
  public void clearInput() {
    preview.setContent(preview.getCurrentInput(), null, null, ScrollMode.NONE);
    loader.cancelAll();
  }

  /**
   * Once disposed, refresh returns without loading.
   */
  public void dispose() {
    clearInput();
    disposed = true;
  }

  protected void loadInput(@NotNull Object input, @NotNull ScrollMode scrollMode) {
    synchronized (this) {
      // Keeps the stronger of the new and the waiting scroll mode as ranked by ScrollMode.compare,
      // so a weaker later request can't override one that has not been taken yet.
      if (ScrollMode.compare(scrollMode, pendingMode) > 0) {
        pendingMode = scrollMode;
      }
    }

    // Each load gets a new collector bound to the same change model. Options are read now, so the
    // packet uses the whitespace setting and comparer in force when it is submitted.
    ComparePreviewCallback callback = new ChangeSetCollector(changeSet);
    ContentSource source = getSource(input);
    DiffOptions options = (DiffOptions) optionsHolder.get();
    TextComparer comparer = options.getComparer();

    ComparePreviewPacket packet = new ComparePreviewPacket(input, source, options.isIgnoringWhitespace(), preview, comparer, callback, this, forceRefresh);
    loader.submit(packet);
  }

  @NotNull
  protected DiffOptions getOptions() {
    return (DiffOptions) optionsHolder.get();
  }

  public Composite createControl(Composite parent, @Nullable PreviewStateListener stateListener) {
    // Uses the single-view layout unless the parent carries Boolean.FALSE under this data key; a
    // missing key also counts as single view.
    boolean inSingleView = parent.getData("miratra.border") != Boolean.FALSE;
    return createControlWithBorder(parent, inSingleView, stateListener);
  }

  protected final Composite createControlWithBorder(Composite parent, boolean inSingleView, @Nullable PreviewStateListener stateListener) {
    return preview.createControl(parent, inSingleView, stateListener);
  }

  protected final void setHighlights(Set diffs) {
    preview.setHighlightedItems(diffs);
  }

  @NotNull
  public DiffViewer getViewer() {
    return preview.getViewer();
  }

  protected final void setAction(UiAction action, ActionContext runner) {
    preview.setAction(action, runner);
  }

  /**
   * Position 0 hides the message; otherwise the sign of the position picks the popup half, as
   * PreviewPanel.showMessage does.
   */
  public void showStatus(int position, String message) {
    preview.showMessage(position, message);
  }

  @Nullable
  public final ContentSource getCurrentSource() {
    return preview.getCurrentSource();
  }

  final Control getControl() {
    return preview.getControl();
  }

  /**
   * Deferred with asyncExec, so listeners run after the current UI event has finished.
   */
  private void fireInputChangedLater(@Nullable Object input) {
    UiUtils.asyncExec(() -> {
      notifier.fireInputChanged(input);
    });
  }

  protected final UiAction createCurrentLineAction(@NotNull ToggleListener toggleConsumer) {
    return new ViewerToggleAction(preview.getViewer(), toggleConsumer, "changesView.showCurrentLine", false);
  }

  /**
   * Marks the next packet as forced and reloads the current input from its first change.
   */
  private void requestRefresh() {
    forceRefresh = true;
    refresh(ScrollMode.FIRST);
  }

  /**
   * Supplier form of takePendingMode; each call takes the waiting mode and resets it.
   */
  @Override
  @NotNull
  public Object get() {
    return takePendingMode();
  }

  /** The panel of this controller: each input it shows is reported to the input listeners. */
  static final class ControllerPreviewPanel extends PreviewPanel {
    private final ComparePreviewController owner;

    ControllerPreviewPanel(ComparePreviewController owner, ControlFactory context, DiffProvider provider, DiffOptions options, ComparePreviewController controller) {
      super(context, provider, options, controller);
      this.owner = owner;
    }

    /**
     * Called synchronously from PreviewPanel.setContent, unlike the deferred notification sent for
     * a null input.
     */
    @Override
    protected void applyInput(@Nullable Object input) {
      owner.notifier.fireInputChanged(input);
    }
  }

}
