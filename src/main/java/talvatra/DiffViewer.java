/*
 * setDiffDocuments turns LineChanges into display-line tuples kept in changes, with the matching
 * objects in changeObjects. It hands each Side its lines and per-line in-line ranges, then selects
 * a change or restores scrolling. Each Side rebuilds its StyledText, merges syntax and in-line
 * styles, and paints its backgrounds, marks and ruler from the shared changes, current and
 * highlights on every draw, so a state change only needs redraw(). A scroll on either side is
 * noticed in that side's paint listener and mirrored to the other side through syncFrom's line
 * mapping. Headers come from the overridable hooks and are created once, on first use.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Side-by-side text diff: two read-only StyledTexts with line-number rulers and optional headers,
 * changed lines and their in-line differences marked, syntax colours, a current change that
 * next/previous move, and the two sides scrolled together.
 */
public class DiffViewer {

  /**
   * These kinds are stored at index 4 of each change tuple. They choose the line backgrounds and
   * overview colours, and are passed to the decorators.
   */
  static final int ADDED = 1;
  static final int REMOVED = 2;
  static final int CHANGED = 3;
  /** A removed or added block whose lines were moved, unchanged, from or to elsewhere. */
  static final int MOVED = 4;

  /**
   * The number of lines kept visible above a change when navigation scrolls to it.
   */
  private static final int CONTEXT_LINES = 3;
  private static final Color ADDED_BG = new Color(0xdd, 0xf4, 0xdd);
  private static final Color REMOVED_BG = new Color(0xfb, 0xe0, 0xe0);
  private static final Color CHANGED_BG = new Color(0xe3, 0xee, 0xfb);
  private static final Color MOVED_BG = new Color(0xee, 0xe6, 0xf8);
  private static final Color INLINE_BG = new Color(0xb5, 0xcf, 0xf2);
  private static final Color GAP_BG = new Color(0xee, 0xee, 0xee);
  /**
   * HIGHLIGHT_BG marks both changes listed in highlights and lines that a LineHighlighter reports.
   */
  private static final Color HIGHLIGHT_BG = new Color(0xff, 0xf3, 0xb0);
  private static final Color CURRENT_LINE_BG = new Color(0xf2, 0xf2, 0xf2);
  private static final Color FRAME = new Color(0x60, 0x60, 0x60);
  private static final Color RULER_FG = new Color(0x90, 0x90, 0x90);

  private final boolean readOnly;
  private final boolean printMargin;
  private final Composite control;
  private final CLabel infoLabel;
  final Side left;
  final Side right;
  private final List<LineChangeDecorator> decorators = new ArrayList<>();
  private final Menu menu;
  @Nullable
  private final Canvas overview;
  private boolean headersCreated;
  /**
   * Read by the control's computeSize override, so the viewer never reports a size smaller than
   * this.
   */
  private Point minimumSize = new Point(0, 0);

  /** The shown changes in display lines: {leftStart, leftEnd, rightStart, rightEnd, kind}. */
  private List<int[]> changes = Collections.emptyList();
  /**
   * The LineChange behind each entry of changes, at the same index; background looks highlighted
   * changes up here.
   */
  private List changeObjects = Collections.emptyList();
  private Set highlights = Collections.emptySet();
  /**
   * An index into changes, or -1 for none. Each setDiffDocuments resets it, because old indices
   * refer to the previous list.
   */
  private int current = -1;
  /**
   * Set while syncFrom runs, so a nested call to it returns at once.
   */
  private boolean syncing;
  private boolean showLineNumbers;
  private boolean showWhitespace;
  private boolean showCurrentLine;
  private final List<Runnable> showCurrentLineListeners = new ArrayList<>();

  /**
   * The header hooks are not called here but later in ensureHeaders, so a subclass can override
   * them freely. The outer border is used only when the viewer is not a single view. The grid gets
   * a second column when there is an overview strip.
   */
  protected DiffViewer(Composite parent, boolean hasOverview, boolean hasPrintMargin, boolean readOnly, boolean singleView, boolean border, boolean lineNumbers,
                       DiffProvider provider, FocusChangeSupplier copyFinisher, DiffOptions options) {
    this.readOnly = readOnly;
    this.printMargin = hasPrintMargin;
    this.showLineNumbers = lineNumbers;
    control = new Composite(parent, border && !singleView ? SWT.BORDER : SWT.NONE) {
      @Override
      public Point computeSize(int wHint, int hHint, boolean changed) {
        Point size = super.computeSize(wHint, hHint, changed);
        return new Point(Math.max(size.x, minimumSize.x), Math.max(size.y, minimumSize.y));
      }
    };
    GridLayout layout = new GridLayout(hasOverview ? 2 : 1, false);
    layout.marginWidth = layout.marginHeight = layout.verticalSpacing = layout.horizontalSpacing = 0;
    control.setLayout(layout);
    infoLabel = new CLabel(control, SWT.NONE);
    infoLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, layout.numColumns, 1));
    // A null text hides the label and excludes it from the layout, so it takes no space until a
    // text is set.
    setInfoText(null);
    SashForm sash = new SashForm(control, SWT.HORIZONTAL);
    sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    menu = new Menu(control);
    left = new Side(sash, true, border);
    right = new Side(sash, false, border);
    overview = hasOverview ? createOverview() : null;
  }

  /** A strip beside the texts that marks where in the right document the changes are; a click selects one. */
  private Canvas createOverview() {
    Canvas canvas = new Canvas(control, SWT.DOUBLE_BUFFERED);
    GridData data = new GridData(SWT.FILL, SWT.FILL, false, true);
    data.widthHint = 12;
    canvas.setLayoutData(data);
    canvas.addPaintListener(e -> {
      int lines = Math.max(1, right.text.getLineCount());
      int height = canvas.getClientArea().height;
      for (int i = 0; i < changes.size(); i++) {
        int[] c = changes.get(i);
        e.gc.setBackground(c[4] == ADDED ? LineChangeDecorator.ADDED : c[4] == REMOVED ? LineChangeDecorator.REMOVED
            : c[4] == MOVED ? LineChangeDecorator.MOVED : LineChangeDecorator.CHANGED);
        int y = c[2] * height / lines;
        e.gc.fillRectangle(2, y, 8, Math.max(3, (c[3] - c[2] + 1) * height / lines));
      }
    });
    canvas.addListener(SWT.MouseDown, e -> {
      // The click height is scaled back to a right-side line. The change whose right start is
      // nearest that line is selected, and the first one wins a tie.
      int line = e.y * Math.max(1, right.text.getLineCount()) / Math.max(1, canvas.getClientArea().height);
      int best = -1;
      for (int i = 0; i < changes.size(); i++) {
        if (best < 0 || Math.abs(changes.get(i)[2] - line) < Math.abs(changes.get(best)[2] - line)) {
          best = i;
        }
      }
      if (best >= 0) {
        selectChange(best);
      }
    });
    return canvas;
  }

  // --------------------------------------------------
  //  Hooks
  // --------------------------------------------------

  /** An optional control above the left text; null for none. */
  @Nullable
  protected Control createLeftHeader(@NotNull Composite parent) {
    return null;
  }

  @Nullable
  protected Control createRightHeader(@NotNull Composite parent) {
    return null;
  }

  /** Asked to load the shown content again; the viewer itself has nothing to reload. */
  public void reload(boolean increment, @NotNull ReloadTarget target) {
  }

  /** Whether the user may choose another syntax language now. */
  public boolean canChangeSyntax(@NotNull DialogOwner dialogOwner) {
    return true;
  }

  // --------------------------------------------------
  //  Content
  // --------------------------------------------------

  public void setInfoText(@Nullable String text) {
    infoLabel.setText(text != null ? text : "");
    infoLabel.setImage(null);
    ((GridData) infoLabel.getLayoutData()).exclude = text == null;
    // Setting exclude removes the hidden label from the grid, and layout() applies the change.
    infoLabel.setVisible(text != null);
    control.layout();
  }

  public void setDocuments(List leftLines, List rightLines, boolean showDiff, DocumentType leftType, DocumentType rightType, @Nullable List changes,
                           @Nullable DiffBlocks blocks, ScrollMode scrollMode, boolean editable, @Nullable LineHighlighter leftHighlighter,
                           @Nullable LineHighlighter rightHighlighter, @Nullable TextStyle style) {
    setDiffDocuments(leftLines, rightLines, showDiff, null, null, leftType, rightType, changes, blocks, scrollMode, editable, leftHighlighter, rightHighlighter, style);
  }

  /**
   * Shows the two line lists (with or without separators) and their LineChanges, or the compact
   * documents made of them when given. Unless showDiff, no change is marked.
   */
  public void setDiffDocuments(List leftLines, List rightLines, boolean showDiff, @Nullable CompactDocument compactLeft, @Nullable CompactDocument compactRight,
                               DocumentType leftType, DocumentType rightType, @Nullable List lineChanges, @Nullable DiffBlocks blocks, ScrollMode scrollMode,
                               boolean editable, @Nullable LineHighlighter leftHighlighter, @Nullable LineHighlighter rightHighlighter, @Nullable TextStyle style) {
    // The headers are created on first use, after construction has finished.
    ensureHeaders();
    // The top line is saved before the texts are replaced, so a scroll mode that keeps the
    // position can restore it.
    int oldTop = left.text.getTopIndex();
    // Per document line, its in-line differences {start, end} from the blocks; null outside them.
    List[] leftDetail = new List[leftLines.size()];
    List[] rightDetail = new List[rightLines.size()];
    if (showDiff && blocks != null) {
      blocks.assignLists((i, list) -> leftDetail[i] = list, (i, list) -> rightDetail[i] = list, leftDetail.length, rightDetail.length);
    }
    List<int[]> shown = new ArrayList<>();
    List objects = new ArrayList();
    if (showDiff && lineChanges != null) {
      for (Object o : lineChanges) {
        LineChange c = (LineChange) o;
        // With compact documents, the starts are mapped to display lines; the line counts are
        // taken unchanged from the LineChange.
        int ls = compactLeft != null ? compactLeft.toDisplayLine(c.getSrcStart()) : c.getSrcStart();
        int rs = compactRight != null ? compactRight.toDisplayLine(c.getDstStart()) : c.getDstStart();
        int leftCount = c.getSrcEnd() - c.getSrcStart() + 1;
        int rightCount = c.getDstEnd() - c.getDstStart() + 1;
        // An inclusive end one below the start means the side has no lines. For example, srcStart
        // 5 with srcEnd 4 gives leftCount 0, which makes the change ADDED.
        int kind = leftCount == 0 ? ADDED : rightCount == 0 ? REMOVED : CHANGED;
        // An added or removed block whose first line has in-line detail from the blocks is shown
        // as MOVED. && binds tighter than ||, so the two cases stay separate.
        if (kind == ADDED && rightDetail[c.getDstStart()] != null || kind == REMOVED && leftDetail[c.getSrcStart()] != null) {
          kind = MOVED;
        }
        // The ends are inclusive, so a side without lines gets end = start - 1. paintMarks draws
        // such a change as a line, not a box.
        shown.add(new int[] {ls, ls + leftCount - 1, rs, rs + rightCount - 1, kind});
        objects.add(c);
      }
    }
    changes = shown;
    changeObjects = objects;
    // Detail is indexed by original line; Side.setLines maps each display line back to it through
    // originalLine.
    left.setLines(compactLeft != null ? compactLeft.getLines() : leftLines, compactLeft, leftDetail, leftHighlighter, style);
    right.setLines(compactRight != null ? compactRight.getLines() : rightLines, compactRight, rightDetail, rightHighlighter, style);
    left.text.setEditable(editable && !readOnly);
    right.text.setEditable(editable && !readOnly);

    // FIRST and LAST select the first or last change. Any other mode, or an empty change list,
    // scrolls to the top, or back to the saved top line when the mode keeps the position.
    current = -1;
    if (scrollMode == ScrollMode.FIRST && !changes.isEmpty()) {
      selectChange(0);
    } else if (scrollMode == ScrollMode.LAST && !changes.isEmpty()) {
      selectChange(changes.size() - 1);
    } else {
      left.text.setTopIndex(scrollMode.keepsPosition() ? oldTop : 0);
      syncFrom(left);
    }
    redraw();
  }

  // --------------------------------------------------
  //  Navigation
  // --------------------------------------------------

  /**
   * Moves the current change forward or back and scrolls to it; false when there is no further
   * change in that direction.
   */
  public boolean selectNextChange(boolean forward) {
    int next = current + (forward ? 1 : -1);
    if (current < 0) {
      // Without a current change, the search starts at the top line shown.
      int top = left.text.getTopIndex();
      next = -1;
      for (int i = 0; i < changes.size(); i++) {
        // Forward stops at the first change starting at or below the top line. Backward keeps
        // overwriting next, so it ends at the last change starting above the top line. With starts
        // 10, 40 and 80 and a top line of 30, forward picks index 1 and backward picks index 0.
        if (forward ? changes.get(i)[0] >= top : changes.get(i)[0] < top) {
          next = i;
          if (forward) {
            break;
          }
        }
      }
    }
    if (next < 0 || next >= changes.size()) {
      return false;
    }
    selectChange(next);
    return true;
  }

  private void selectChange(int index) {
    current = index;
    int[] c = changes.get(index);
    left.text.setTopIndex(Math.max(0, c[0] - CONTEXT_LINES));
    syncFrom(left);
    left.text.setCaretOffset(left.offsetOfLine(c[0]));
    right.text.setCaretOffset(right.offsetOfLine(c[2]));
    redraw();
  }

  /** The index of the current change, -1 for none. */
  int getCurrentChange() {
    return current;
  }

  int getChangeCount() {
    return changes.size();
  }

  /** Makes the shown state visible again: scroll positions aligned, marks repainted. */
  public void updateView() {
    syncFrom(left);
    redraw();
  }

  private void redraw() {
    for (Side side : new Side[] {left, right}) {
      side.text.redraw();
      side.ruler.redraw();
    }
    if (overview != null) {
      overview.redraw();
    }
  }

  /** Scrolls the other side to the line matching the top line of the given side. */
  private void syncFrom(Side from) {
    if (syncing) {
      return;
    }
    syncing = true;
    try {
      Side to = from == left ? right : left;
      int top = from.text.getTopIndex();
      int a = from == left ? 0 : 2;
      int b = from == left ? 2 : 0;
      int mapped = top;
      for (int[] c : changes) {
        if (c[a] > top) {
          break;
        }
        // The last change starting at or above the top line decides the mapping. Take a change at
        // left 10..14 and right 10..11. A top line of 12 maps to 11, capped at the last right-side
        // line of the change. A top line of 20 maps to 17, because lines after the change shift by
        // 5 - 2 = 3. Before any change, the line maps to itself.
        mapped = top <= c[a + 1] ? c[b] + Math.min(top - c[a], Math.max(0, c[b + 1] - c[b])) : c[b + 1] + 1 + (top - c[a + 1] - 1);
      }
      if (to.text.getTopIndex() != mapped) {
        to.text.setTopIndex(mapped);
      }
      // Both lastTop values are updated here, so neither side's paint listener sees a changed top
      // line and syncs back.
      to.lastTop = to.text.getTopIndex();
      from.lastTop = top;
      to.ruler.redraw();
    } finally {
      syncing = false;
    }
  }

  // --------------------------------------------------
  //  Display options and listeners
  // --------------------------------------------------

  public void setShowLineNumbers(boolean show) {
    showLineNumbers = show;
    left.layoutRuler();
    right.layoutRuler();
  }

  public boolean isShowLineNumbers() {
    return showLineNumbers;
  }

  /** Shows spaces and tabs as visible marks. */
  public void setShowWhitespace(boolean show) {
    // refreshText rebuilds the whole text, so it runs only when the setting actually changes.
    if (show != showWhitespace) {
      showWhitespace = show;
      left.refreshText();
      right.refreshText();
    }
  }

  public boolean isShowWhitespace() {
    return showWhitespace;
  }

  public void setShowCurrentLine(boolean show) {
    showCurrentLine = show;
    redraw();
    showCurrentLineListeners.forEach(Runnable::run);
  }

  /** Told whenever "show current line" is switched, so every control showing it follows. */
  public void addShowCurrentLineListener(Runnable listener) {
    showCurrentLineListeners.add(listener);
  }

  public boolean isShowCurrentLine() {
    return showCurrentLine;
  }

  public void setOptions(ViewOptions viewOptions) {
    setShowLineNumbers(viewOptions.lineNumbers);
    setShowWhitespace(viewOptions.whitespace);
  }

  /** The viewer's own control, moved into the given parent. */
  public Control createControl(Composite parent) {
    // The existing control is moved into the given parent; no new control is created.
    control.setParent(parent);
    return control;
  }

  public Control getViewerControl() {
    ensureHeaders();
    return control;
  }

  /** The text that has the focus, else the right one. */
  @Nullable
  public Control getTextControl() {
    return left.text.isFocusControl() ? left.text : right.text;
  }

  public void setModifiable(boolean modifiable) {
    left.text.setEditable(modifiable && !readOnly);
    right.text.setEditable(modifiable && !readOnly);
  }

  public void setMinimumSize(Point size) {
    minimumSize = size;
  }

  public void addLeftSelectionListener(TextSelectionListener listener) {
    left.selectionListeners.add(listener);
  }

  public void addRightSelectionListener(TextSelectionListener listener) {
    right.selectionListeners.add(listener);
  }

  public void clearLeftSelection() {
    left.text.setSelection(left.text.getCaretOffset());
  }

  public void clearRightSelection() {
    right.text.setSelection(right.text.getCaretOffset());
  }

  /** The selected lines of the left side (at least the caret line). */
  public LineSource getLeftSelection() {
    return new TextViewAdapter(left.selectedLines());
  }

  public LineSource getRightSelection() {
    return new TextViewAdapter(right.selectedLines());
  }

  /** LineChanges drawn with a stronger colour; other elements are ignored. */
  public void setHighlights(Set highlights) {
    this.highlights = highlights;
    redraw();
  }

  /** Adds the action to the texts' context menu; the context decides whether it runs. */
  public void registerAction(UiAction action, ActionContext context) {
    // Toggle actions get a check item. Each menu show refreshes the title, the enabled state and
    // the check state from the action, and a null title shows as an empty string. Each call adds
    // another Show listener to the shared menu.
    boolean check = action instanceof StateAction && ((StateAction) action).isToggle();
    MenuItem item = new MenuItem(menu, check ? SWT.CHECK : SWT.PUSH);
    item.addListener(SWT.Selection, e -> context.run(action));
    menu.addListener(SWT.Show, e -> {
      item.setText(action.getTitle() != null ? action.getTitle() : "");
      item.setEnabled(action.isEnabled());
      if (check) {
        item.setSelection(((StateAction) action).isChecked());
      }
    });
  }

  public void addDecorator(LineChangeDecorator decorator) {
    decorators.add(decorator);
    redraw();
  }

  /**
   * Runs once. The flag is set before the hooks run, so a nested call does nothing.
   */
  private void ensureHeaders() {
    if (headersCreated) {
      return;
    }
    headersCreated = true;
    left.setHeader(createLeftHeader(left.box));
    right.setHeader(createRightHeader(right.box));
  }

  /** The kind of change a display line of the side belongs to, 0 for none, and the change index. */
  private int[] changeAt(Side side, int line) {
    // A linear scan that returns the first change whose range on this side contains the line, or
    // null when none does. A range with its end below its start never matches.
    int a = side == left ? 0 : 2;
    for (int i = 0; i < changes.size(); i++) {
      int[] c = changes.get(i);
      if (line >= c[a] && line <= c[a + 1]) {
        return new int[] {c[4], i};
      }
    }
    return null;
  }

  /** One side: header, ruler and text. */
  final class Side {
    final boolean isLeft;
    final Composite box;
    final Canvas ruler;
    final StyledText text;
    final List<TextSelectionListener> selectionListeners = new ArrayList<>();
    List lines = Collections.emptyList();
    @Nullable
    CompactDocument compact;
    @Nullable
    LineHighlighter highlighter;
    @Nullable
    TextStyle style;
    /** Per display line: the changed character ranges {start, end, ...}. */
    List<int[]>[] inline = new List[0];
    /**
     * The top line seen at the last paint or sync. A different value at paint time means this side
     * has scrolled, which redraws the ruler and calls syncFrom.
     */
    int lastTop;
    /**
     * True between mouse down and mouse up; each selection event carries it.
     */
    boolean mouseDown;
    /**
     * Incremented on every modification of the text.
     */
    long stamp;

    Side(Composite parent, boolean isLeft, boolean border) {
      this.isLeft = isLeft;
      box = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout(2, false);
      layout.marginWidth = layout.marginHeight = layout.horizontalSpacing = layout.verticalSpacing = 0;
      box.setLayout(layout);
      ruler = new Canvas(box, SWT.DOUBLE_BUFFERED);
      ruler.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
      text = new StyledText(box, SWT.H_SCROLL | SWT.V_SCROLL | (border ? SWT.BORDER : SWT.NONE));
      text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
      // The ruler shares this font, and the font is disposed together with the text.
      Font mono = new Font(text.getDisplay(), "Monospace", 10, SWT.NORMAL);
      text.setFont(mono);
      ruler.setFont(mono);
      text.addDisposeListener(e -> mono.dispose());
      text.setMenu(menu);
      // Backgrounds are computed per line on every draw, so changed marks only need a redraw.
      text.addLineBackgroundListener(e -> e.lineBackground = background(text.getLineAtOffset(e.lineOffset)));
      text.addPaintListener(e -> {
        paintMarks(e.gc);
        if (text.getTopIndex() != lastTop) {
          lastTop = text.getTopIndex();
          ruler.redraw();
          syncFrom(this);
        }
      });
      text.addListener(SWT.MouseDown, e -> mouseDown = true);
      // Listeners are told of each selection change, and once more on mouse up with mouseDown
      // false.
      text.addListener(SWT.MouseUp, e -> {
        mouseDown = false;
        fireSelection();
      });
      text.addListener(SWT.Selection, e -> fireSelection());
      text.addListener(SWT.Modify, e -> stamp++);
      text.addCaretListener(e -> {
        // With the current line shown, a caret move repaints the text so both the old and the new
        // caret lines get their backgrounds.
        if (showCurrentLine) {
          text.redraw();
        }
      });
      ruler.addPaintListener(e -> paintRuler(e.gc));
      layoutRuler();
    }

    void setHeader(@Nullable Control header) {
      if (header != null) {
        header.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        // The header spans both grid columns and is moved above the ruler, so it takes the first
        // row.
        header.moveAbove(ruler);
        box.layout(true);
      }
    }

    void setLines(List lines, @Nullable CompactDocument compact, List[] detail, @Nullable LineHighlighter highlighter, @Nullable TextStyle style) {
      this.lines = lines;
      this.compact = compact;
      this.highlighter = highlighter;
      this.style = style;
      // A display line gets an empty list when its original number is outside detail, including
      // negative numbers, or when it has no detail.
      inline = new List[lines.size()];
      for (int i = 0; i < inline.length; i++) {
        int line = originalLine(i);
        inline[i] = line >= 0 && line < detail.length && detail[line] != null ? detail[line] : Collections.emptyList();
      }
      refreshText();
      layoutRuler();
    }

    /** The text of a display line without its separator. */
    String lineText(int line) {
      return TextLines.trimEol((String) lines.get(line));
    }

    void refreshText() {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < lines.size(); i++) {
        if (i > 0) {
          sb.append('\n');
        }
        String line = lineText(i);
        // Whitespace marks replace characters one for one, so the text offsets and in-line ranges
        // stay valid.
        sb.append(showWhitespace ? line.replace(' ', '\u00b7').replace('\t', '\u00bb') : line);
      }
      // setText resets scrolling, so the top line is saved and restored around it.
      int top = text.getTopIndex();
      text.setText(sb.toString());
      text.setTopIndex(top);
      applyStyles();
    }

    /** Syntax colours of the whole text, with the in-line differences laid over them. */
    void applyStyles() {
      String content = text.getText();
      // No syntax ranges are requested for empty content.
      StyleRange[] syntax = style != null && !content.isEmpty() ? style.getRanges(content) : new StyleRange[0];
      List<int[]> diffs = new ArrayList<>();
      for (int line = 0; line < inline.length && line < text.getLineCount(); line++) {
        // Offsets come from the widget, so each in-line range, which is relative to its line,
        // becomes an absolute offset. The diffs are built line by line, in order.
        int base = text.getOffsetAtLine(line);
        for (int[] range : inline[line]) {
          diffs.add(new int[] {base + range[0], base + range[1]});
        }
      }
      // Sweeps the boundaries of both sorted range lists; each piece takes the syntax style covering
      // it and the in-line background when a difference covers it.
      TreeSet<Integer> cuts = new TreeSet<>();
      for (StyleRange r : syntax) {
        cuts.add(r.start);
        cuts.add(r.start + r.length);
      }
      for (int[] d : diffs) {
        cuts.add(d[0]);
        cuts.add(d[1]);
      }
      List<StyleRange> result = new ArrayList<>();
      int s = 0;
      int d = 0;
      Integer from = cuts.isEmpty() ? null : cuts.first();
      while (from != null) {
        Integer to = cuts.higher(from);
        if (to == null) {
          break;
        }
        // Each list is walked with a single forward pointer, which assumes it is sorted by start
        // and has no overlaps. For example, syntax [0,10) with a diff at [4,6) gives the cuts 0,
        // 4, 6 and 10. The pieces are [0,4) with syntax only, [4,6) with syntax and the in-line
        // background, and [6,10) with syntax only.
        while (s < syntax.length && syntax[s].start + syntax[s].length <= from) {
          s++;
        }
        while (d < diffs.size() && diffs.get(d)[1] <= from) {
          d++;
        }
        boolean inSyntax = s < syntax.length && syntax[s].start <= from;
        boolean inDiff = d < diffs.size() && diffs.get(d)[0] <= from;
        if (inSyntax || inDiff) {
          // The syntax style is cloned so each piece can get its own start and length without
          // changing the ranges returned by style.
          StyleRange r = inSyntax ? (StyleRange) syntax[s].clone() : new StyleRange();
          r.start = from;
          r.length = to - from;
          if (inDiff) {
            r.background = INLINE_BG;
          }
          result.add(r);
        }
        from = to;
      }
      text.setStyleRanges(result.toArray(new StyleRange[0]));
    }

    int offsetOfLine(int line) {
      // A line past the end maps to the end of the text, so a change that starts after the last
      // line still gets a caret position.
      return line < text.getLineCount() ? text.getOffsetAtLine(line) : text.getCharCount();
    }

    /**
     * The order of precedence is: a change (shown in HIGHLIGHT_BG when listed in highlights), then
     * a compact gap, then a highlighter line, then the caret line. Null keeps the default
     * background.
     */
    Color background(int line) {
      int[] change = changeAt(this, line);
      if (change != null) {
        if (highlights.contains(changeObjects.get(change[1]))) {
          return HIGHLIGHT_BG;
        }
        return change[0] == ADDED ? ADDED_BG : change[0] == REMOVED ? REMOVED_BG : change[0] == MOVED ? MOVED_BG : CHANGED_BG;
      }
      if (compact != null && compact.isGap(line)) {
        return GAP_BG;
      }
      if (highlighter != null && highlighter.isHighlighted(originalLine(line))) {
        return HIGHLIGHT_BG;
      }
      if (showCurrentLine && line == text.getLineAtOffset(text.getCaretOffset())) {
        return CURRENT_LINE_BG;
      }
      return null;
    }

    int originalLine(int line) {
      return compact != null ? compact.getLineNumber(line) : line;
    }

    /** Lines between others for changes without lines on this side, the current change's frame. */
    void paintMarks(GC gc) {
      Rectangle area = text.getClientArea();
      int a = isLeft ? 0 : 2;
      for (int i = 0; i < changes.size(); i++) {
        int[] c = changes.get(i);
        int y = text.getLinePixel(c[a]);
        // h is 0 when this side has no lines in the change. Such a change is drawn as a line where
        // its lines would be, three pixels wide when it is the current change.
        int h = (c[a + 1] - c[a] + 1) * text.getLineHeight();
        if (h == 0) {
          gc.setForeground(c[4] == ADDED ? LineChangeDecorator.ADDED : c[4] == MOVED ? LineChangeDecorator.MOVED : LineChangeDecorator.REMOVED);
          gc.setLineWidth(i == current ? 3 : 1);
          gc.drawLine(0, y, area.width, y);
        } else if (i == current) {
          gc.setForeground(FRAME);
          gc.setLineWidth(1);
          gc.drawRectangle(0, y, area.width - 1, h - 1);
        }
      }
      if (printMargin) {
        // The margin is drawn at 100 average character widths and moves with horizontal scrolling.
        int x = gc.getFontMetrics().getAverageCharacterWidth() > 0 ? (int) (gc.getFontMetrics().getAverageCharacterWidth() * 100) - text.getHorizontalPixel() : 0;
        gc.setForeground(GAP_BG);
        gc.setLineWidth(1);
        gc.drawLine(x, 0, x, area.height);
      }
    }

    void layoutRuler() {
      GC gc = new GC(ruler);
      // The width fits the digits of the display line count: 1234 lines need 4 digit widths plus
      // 10 pixels. Another 8 pixels are added when there are decorators.
      int digits = String.valueOf(Math.max(1, lines.size())).length();
      int width = showLineNumbers ? gc.stringExtent("0").x * digits + 10 : 0;
      gc.dispose();
      ((GridData) ruler.getLayoutData()).widthHint = width + (decorators.isEmpty() ? 0 : 8);
      box.layout(true);
    }

    void paintRuler(GC gc) {
      Rectangle area = ruler.getClientArea();
      gc.setForeground(RULER_FG);
      int lineHeight = text.getLineHeight();
      int top = text.getTopIndex();
      int offsetY = text.getLinePixel(top);
      for (int line = top; line < lines.size(); line++) {
        int y = offsetY + (line - top) * lineHeight;
        // Drawing stops below the visible ruler area.
        if (y > area.height) {
          break;
        }
        // The number shown is the original line number, counted from one and right-aligned before
        // the decorator space. Gap lines get no number.
        if (showLineNumbers && !(compact != null && compact.isGap(line))) {
          String number = String.valueOf(originalLine(line) + 1);
          int decoratorSpace = decorators.isEmpty() ? 0 : 8;
          gc.drawString(number, area.width - decoratorSpace - 4 - gc.stringExtent(number).x, y, true);
        }
      }
      int a = isLeft ? 0 : 2;
      for (int[] c : changes) {
        int y = text.getLinePixel(c[a]);
        for (LineChangeDecorator decorator : decorators) {
          // Each decorator is given this change's top, its height in pixels and its kind; a side
          // without lines gets height 0.
          decorator.decorate(gc, area.width, y, (c[a + 1] - c[a] + 1) * lineHeight, c[4]);
        }
      }
    }

    void fireSelection() {
      TextSelectionListener.Event event = new TextSelectionListener.Event(mouseDown);
      for (TextSelectionListener listener : selectionListeners) {
        listener.selectionChanged(event);
      }
    }

    TextControl selectedLines() {
      Point selection = text.getSelection();
      int first = text.getLineAtOffset(selection.x);
      int last = text.getLineAtOffset(Math.max(selection.x, selection.y - (selection.y > selection.x ? 1 : 0)));
      return new TextControl(this, first, last - first + 1);
    }
  }
}
