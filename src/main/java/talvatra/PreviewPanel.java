/*
 * Owns the card container, which shows either the diff viewer or a status header for errors, and
 * remembers the last content applied. setContent and showError run on the UI thread with the input
 * they were computed for. Results for any input other than currentInput are dropped, so late
 * answers from superseded loads can't replace newer ones. setContent tracks previousInput and
 * currentContent so that unchanged content is not redrawn. It also keeps a DiffPresenter, so
 * setCompact can re-render without reloading. createControl has to run before content, errors or
 * messages arrive, because it creates the viewer and the container.
 */
package talvatra;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PreviewPanel implements DisposeAware {

  private static final AppLogger log = AppLogging.getLogger("sc.changesPreview");

  final ControlFactory controlFactory;
  private final DiffProvider diffProvider;
  private final DiffOptions diffOptions;

  final ComparePreviewController controller;
  private final MessagePopup messageState;

  private LineSelectionListener selectionListener;
  private DiffViewer viewer;
  private CardComposite container;

  private Composite topComposite;
  private CLabel statusLabel;

  /**
   * True while real content is shown; false after an error or after content that was null.
   */
  private boolean hasFile;

  @Nullable
  private PreviewContent currentContent;
  @Nullable
  private Object currentInput;
  /**
   * Input of the last setContent call that passed the staleness check. PreviewViewer reloads it,
   * and DelayedRefresher compares against it.
   */
  @Nullable
  Object previousInput;

  @Nullable
  private LineHighlighter leftHighlighter;
  @Nullable
  private LineHighlighter rightHighlighter;

  @Nullable
  private ContentSource currentSource;

  @Nullable
  private PreviewStateListener stateListener;

  /**
   * PreviewViewer reads this to refuse syntax changes. Change it through setCompact so the
   * presenter is re-applied.
   */
  boolean compact;
  @Nullable
  private DiffPresenter diffPresenter;

  CompactDisplayAction compactAction;

  protected PreviewPanel(@NotNull ControlFactory controlFactory, @NotNull DiffProvider diffProvider, DiffOptions diffOptions, @NotNull ComparePreviewController controller) {
    this.messageState = new MessagePopup();

    this.controlFactory = controlFactory;
    this.diffProvider = diffProvider;
    this.diffOptions = diffOptions;
    this.controller = controller;
  }

  /**
   * False before createControl, since no container exists yet.
   */
  @Override
  public boolean isDisposed() {
    return container != null && container.isDisposed();
  }

  public boolean hasFileContent() {
    return hasFile;
  }

  public void showError(@Nullable Object input, @NotNull Throwable error) {
    UiUtils.assertUiThread();

    // Errors for a superseded input are ignored. Otherwise both viewer sides are emptied, a
    // non-editable state is reported, and the card switches to the header showing the message and
    // the failure icon.
    if (currentInput != input) {
      return;
    }

    viewer.setInfoText(null);
    viewer.setDocuments(Collections.emptyList(), Collections.emptyList(), false, DocumentType.NONE, DocumentType.NONE, null, null, ScrollMode.FIRST, false, null, null, null);

    hasFile = false;

    if (stateListener != null) {
      stateListener.onStateChanged(false);
    }

    container.showControl(topComposite);
    statusLabel.setText("Error: " + error.getMessage());
    statusLabel.setImage(PreviewImages.getFailureImage());
    topComposite.layout();
  }

  public void setContent(@Nullable Object input, @Nullable ContentSource source, @Nullable PreviewContent content, @NotNull ScrollMode scrollMode) {
    UiUtils.assertUiThread();

    if (currentInput != input) {
      log.debug("ignoring " + (source != null ? source.getChangeSet() : "<null>"));
      return;
    }

    if (container.isDisposed()) {
      return;
    }

    container.showControl(viewer.getViewerControl());

    // Lines are kept when the new input isSameInput as the last one shown. For example, reloading
    // the same file and getting the very same content object only announces the input again and
    // leaves the viewer untouched.
    boolean keepLines = input != null && previousInput != null &&
        controller.isSameInput(input, previousInput);

    // previousInput is updated before the early return, so the next call compares against this
    // input.
    currentSource = source;
    previousInput = currentInput;

    boolean noChange = (currentContent == content) && keepLines;
    if (noChange) {
      applyInput(input);
      return;
    }

    if (stateListener != null) {
      stateListener.onStateChanged(content != null && (content.isLeftEditable() || content.isRightEditable()));
    }

    // hasFile and currentContent keep the real value, which may be null; only the local variable
    // falls back to PreviewContent.EMPTY for drawing.
    hasFile = (content != null);
    currentContent = content;

    if (content == null) {
      content = PreviewContent.EMPTY;
    }

    applyInput(input);

    if (source != null) {
      log.debug("setting file content " + source.getChangeSet() + " (scrolling: " + scrollMode + ")");
    }

    TextStyle textStyle = diffProvider.getStyleProvider().getStyle(content.getLeftName(), content.getRightName());

    viewer.setInfoText(content.getInfoText());

    List changes = content.getChanges();

    LineHighlighter tempLeftHighlighter = null;
    LineHighlighter tempRightHighlighter = null;
    // A stored highlighter is used only if it says it applies to this input and side; otherwise
    // that side gets none.
    if (input != null && leftHighlighter != null && leftHighlighter.appliesTo(input, DiffSide.LEFT)) {
      tempLeftHighlighter = leftHighlighter;
    }
    if (input != null && rightHighlighter != null && rightHighlighter.appliesTo(input, DiffSide.RIGHT)) {
      tempRightHighlighter = rightHighlighter;
    }

    final List leftLines = content.getLeftLines();
    final List rightLines = content.getRightLines();
    final DocumentType leftType = content.getLeftType();
    final DocumentType rightType = content.getRightType();
    final DiffBlocks blocks = content.getBlocks();

    // Without a presenter, the lines go straight to the viewer with no compact documents, and
    // setCompact then has nothing to re-apply.
    diffPresenter = DiffPresenter.create(leftLines, rightLines, leftType, rightType, changes, blocks, scrollMode, textStyle, tempLeftHighlighter, tempRightHighlighter, this);
    if (diffPresenter != null) {
      diffPresenter.apply(viewer, compact);
    } else {
      setDiffContent(leftLines, rightLines, leftType, rightType, null, null, blocks, changes, textStyle, scrollMode, tempLeftHighlighter, tempRightHighlighter);
    }
  }

  /**
   * Null changes are passed to the viewer as an empty list.
   */
  final void setDiffContent(@Nullable List leftLines, @Nullable List rightLines, DocumentType leftType, DocumentType rightType, @Nullable CompactDocument compactLeftDocument, @Nullable CompactDocument compactRightDocument, @Nullable DiffBlocks blocks, @Nullable List changes, @Nullable TextStyle textStyle, @NotNull ScrollMode scrollMode, @Nullable LineHighlighter leftHighlighter, @Nullable LineHighlighter rightHighlighter) {
    viewer.setDiffDocuments(leftLines, rightLines, true, compactLeftDocument, compactRightDocument, leftType, rightType, changes != null ? changes : Collections.emptyList(), blocks, scrollMode, false, leftHighlighter, rightHighlighter, textStyle);
  }

  public void showMessage(int position, String message) {
    // Position 0 hides the popup. Otherwise, if no popup is visible, a positive position shows it
    // in the bottom half and a negative one in the top half; a popup already visible is left as it
    // is.
    if (position == 0) {
      messageState.hide();
      return;
    }

    if (this.messageState.isVisible()) {
      return;
    }

    PopupPosition type = position > 0 ? PopupPosition.BOTTOM_HALF : PopupPosition.TOP_HALF;
    this.messageState.show(message, type, false, (Control) Checks.notNull(viewer.getTextControl()), PopupOptions.DEFAULT);
  }

  public Composite createControl(Composite parent, boolean inSingleView, @Nullable PreviewStateListener stateListener) {
    this.stateListener = stateListener;

    container = new CardComposite(parent);

    // readOnly follows whether a selection listener exists, and inSingleView sets both the
    // single-view and the border flags.
    viewer = new PreviewViewer(this, container, true, true, selectionListener != null, inSingleView, inSingleView, true, diffProvider, () -> FocusChange.FOCUS_CHANGED_EDITOR, diffOptions);
    viewer.setModifiable(false);

    if (selectionListener != null) {
      // Only finished selections, not adjusting ones, are reported, together with the source that
      // produced the shown content.
      viewer.addLeftSelectionListener(event -> {
        if (event.isAdjusting()) {
          return;
        }
        // The selected lines are handed on first; the selection is cleared after.
        selectionListener.leftLinesSelected(currentSource, TextLines.fromSource(viewer.getLeftSelection()));
        viewer.clearLeftSelection();
      });

      viewer.addRightSelectionListener(event -> {
        if (event.isAdjusting()) {
          return;
        }
        selectionListener.rightLinesSelected(currentSource, TextLines.fromSource(viewer.getRightSelection()));
        viewer.clearRightSelection();
      });
    }
    viewer.setMinimumSize(new Point(350, 100));
    // The header is created after the viewer and becomes the second card; showError switches to
    // it.
    createHeader(container);
    return container;
  }

  public void setHighlightedItems(Set items) {
    viewer.setHighlights(items);
  }

  @NotNull
  public DiffViewer getViewer() {
    return viewer;
  }

  @Nullable
  public Object getCurrentInput() {
    return currentInput;
  }

  void setCurrentInput(@Nullable Object input) {
    this.currentInput = input;
  }

  @Nullable
  public Object getPreviousInput() {
    return previousInput;
  }

  public void setAction(@NotNull UiAction action, @NotNull ActionContext runner) {
    viewer.registerAction(action, runner);
  }

  @Nullable
  public ContentSource getCurrentSource() {
    return currentSource;
  }

  public Control getControl() {
    return container;
  }

  protected abstract void applyInput(@Nullable Object input);

  /**
   * Does nothing for an unchanged value; otherwise the stored presenter re-renders the diff in the
   * new form without reloading.
   */
  public void setCompact(boolean newValue) {
    if (newValue == compact) {
      return;
    }
    compact = newValue;
    if (diffPresenter != null) {
      diffPresenter.apply(viewer, compact);
    }
  }

  /**
   * May be set only once. PreviewViewer reads its title for the syntax warning.
   */
  public void setCompactAction(CompactDisplayAction action) {
    Checks.check(this.compactAction == null);
    this.compactAction = action;
  }

  private void createHeader(Composite parent) {
    topComposite = Widgets.createComposite(parent);

    statusLabel = new CLabel(topComposite, SWT.NONE);

    GridLayoutBuilder layouter = GridLayoutBuilder.create(topComposite);
    layouter.setMargin(3);
    layouter.fillHorizontal();
    layouter.fillVertical();
    layouter.add(statusLabel, 0, 1);
  }

}
