/*
 * Lays out a composite's children on a grid whose column and row tracks are small int arrays, with
 * a Cell per control holding its position, spans and fill flags. Controls are placed by explicit
 * indices or row by row after startRow. Both computeSize and layout size the columns first, then
 * the rows for those widths, and layout places each cell at the summed sizes of the tracks before
 * it.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Grid layout with explicitly defined columns and rows (fixed, preferred or fill); controls are put
 * into cells by index. A track referenced but not defined is created on demand: the first one fills,
 * later ones take their preferred size, and a grabbing control turns one into a fill track.
 * Extra space is shared equally by the fill tracks.
 */
public final class GridLayoutBuilder extends Layout {
    private static final int FIXED = 0, PREFERRED = 1, FILL = 2;

    private final List<int[]> columns = new ArrayList<>(); // {kind, size or -1, created on demand}
    private final List<int[]> rows = new ArrayList<>();
    private final List<Cell> cells = new ArrayList<>();
    private final Composite composite;
    private int marginWidth, marginHeight; // tracks have no spacing between them: gaps are tracks of their own
    /**
     * A negative value means row-by-row placement has not started, so the four-argument add treats
     * its ints as row and column.
     */
    private int row = -1;

    private GridLayoutBuilder(Composite composite) {
        this.composite = composite;
        composite.setLayout(this);
    }

    public static GridLayoutBuilder create(Composite composite) {
        return new GridLayoutBuilder(composite);
    }

    public void addFixedColumn(int size) { columns.add(new int[] {FIXED, size, 0}); }
    public void addPreferredColumn() { columns.add(new int[] {PREFERRED, -1, 0}); }
    public void addFillColumn() { columns.add(new int[] {FILL, -1, 0}); }
    /**
     * The gap width is the dialog metrics gap scaled by the composite's zoom factor.
     */
    public void addGapColumn() { addFixedColumn(DialogMetrics.getInstance().getHorizontalGap() * UiUtils.getZoom(composite)); }
    /** A fill column starting at the given width. */
    public void addSizedColumn(int width) { columns.add(new int[] {FILL, width, 0}); }

    public void addFixedRow(int size) { rows.add(new int[] {FIXED, size, 0}); }
    public void addPreferredRow() { rows.add(new int[] {PREFERRED, -1, 0}); }
    public void addFillRow() { rows.add(new int[] {FILL, -1, 0}); }
    public void addGapRow() { addFixedRow(DialogMetrics.getInstance().getVerticalGap() * UiUtils.getZoom(composite)); }

    public void fillHorizontal() { addFillColumn(); }
    /** A fill row that becomes the current row, as startRow does. */
    public void fillVertical() { addFillRow(); row = rows.size() - 1; }

    public void setMargin(int margin) { marginWidth = marginHeight = margin; }
    public void noMarginWidth() { marginWidth = 0; }
    public void noMarginHeight() { marginHeight = 0; }
    public void noHorizontalSpacing() { }
    public void noVerticalSpacing() { }

    /** The cell (row, column); during row-by-row placement the two are (column, columnSpan) in the current row. */
    public void add(Control control, int row, int column) {
        // Once a current row exists, the two ints are column and span, and the control fills its
        // cell in both directions.
        if (this.row >= 0) {
            add(control, row, column, false, true, false, true);
            return;
        }
        addAligned(control, row, column, 1, 1, false, true, false, true);
    }

    public void place(Control control, int column, int row) {
        // Forwards with the arguments swapped into the (row, column) order of add.
        add(control, row, column);
    }

    public void addSpanning(Control control, int row, int column, int rowSpan, int columnSpan) {
        addAligned(control, row, column, rowSpan, columnSpan, false, true, false, true);
    }

    /** A control that does not fill its cell sits at the cell's top left at its preferred size. */
    public void addAligned(Control control, int row, int column, int rowSpan, int columnSpan,
                           boolean grabHorizontal, boolean fillHorizontal, boolean grabVertical, boolean fillVertical) {
        // Rejects controls of another parent and spans below one before any track is created.
        Checks.check(control.getParent() == composite && rowSpan > 0 && columnSpan > 0);
        // Tracks are created up to the last index the span covers, e.g. row 2 with span 3 needs
        // rows up to 4.
        ensure(rows, row + rowSpan - 1, grabVertical);
        ensure(columns, column + columnSpan - 1, grabHorizontal);
        cells.add(new Cell(control, row, column, rowSpan, columnSpan, fillHorizontal, fillVertical));
    }

    /** Row-by-row placement: startRow, then add cells of the current row, then nextRow. */
    public void startRow() {
        // The new current row goes after all existing rows, so ensure always creates it as an
        // on-demand track.
        row = rows.size();
        ensure(rows, row, false);
    }

    public void nextRow() {
        row++;
        ensure(rows, row, false);
    }

    public int getColumnCount() {
        return Math.max(1, columns.size());
    }

    public void add(Control control, int column, int columnSpan, boolean grabHorizontal, boolean fillHorizontal, boolean grabVertical, boolean fillVertical) {
        Checks.check(row >= 0);
        addAligned(control, row, column, 1, columnSpan, grabHorizontal, fillHorizontal, grabVertical, fillVertical);
    }

    private static void ensure(List<int[]> tracks, int index, boolean grab) {
        // On-demand tracks carry flag 1; only the first track of an empty list starts as FILL,
        // e.g. ensure to index 2 on an empty list gives FILL, PREFERRED, PREFERRED.
        while (tracks.size() <= index) {
            tracks.add(new int[] {tracks.isEmpty() ? FILL : PREFERRED, -1, 1});
        }
        // Grabbing turns only on-demand tracks into fill tracks; explicitly defined tracks keep
        // their kind.
        if (grab && tracks.get(index)[2] == 1) {
            tracks.get(index)[0] = FILL;
        }
    }

    @Override
    protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
        // Widths come first because the heights of horizontally filling controls are measured at
        // their column width.
        int[] widths = sizes(true, wHint, null);
        int[] heights = sizes(false, hHint, widths);
        // A given hint is returned as is; otherwise the size is the tracks' total plus a margin on
        // each side.
        return new Point(wHint != SWT.DEFAULT ? wHint : span(widths, 0, widths.length) + 2 * marginWidth,
                hHint != SWT.DEFAULT ? hHint : span(heights, 0, heights.length) + 2 * marginHeight);
    }

    @Override
    protected void layout(Composite composite, boolean flushCache) {
        Rectangle area = composite.getClientArea();
        int[] widths = sizes(true, area.width, null);
        int[] heights = sizes(false, area.height, widths);
        for (Cell cell : liveCells()) {
            // A cell's origin is the sum of the tracks before it, e.g. widths 50, 10, 80 put
            // column 2 at the margin plus 60.
            int x = area.x + marginWidth + span(widths, 0, cell.column);
            int y = area.y + marginHeight + span(heights, 0, cell.row);
            int width = span(widths, cell.column, cell.columnSpan);
            int height = span(heights, cell.row, cell.rowSpan);
            // Non-filling controls keep their preferred extent but never exceed the cell, and stay
            // at its top-left corner since x and y are unchanged.
            if (!cell.fillHorizontal || !cell.fillVertical) {
                Point size = Controls.computePreferredSize(cell.control);
                width = cell.fillHorizontal ? width : Math.min(width, size.x);
                height = cell.fillVertical ? height : Math.min(height, size.y);
            }
            cell.control.setBounds(x, y, width, height);
        }
    }

    /** Track sizes: defined sizes, grown to the content's preferred sizes, then fitted to the available space. */
    private int[] sizes(boolean horizontal, int available, int[] widths) {
        List<int[]> tracks = horizontal ? columns : rows;
        int[] sizes = new int[tracks.size()];
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = Math.max(0, tracks.get(i)[1]);
        }
        List<Cell> sorted = liveCells();
        // Cells with smaller spans go first, so spanning cells only add what their single tracks
        // still lack.
        sorted.sort((a, b) -> Integer.compare(horizontal ? a.columnSpan : a.rowSpan, horizontal ? b.columnSpan : b.rowSpan));
        for (Cell cell : sorted) {
            int start = horizontal ? cell.column : cell.row;
            int count = horizontal ? cell.columnSpan : cell.rowSpan;
            int flexible = -1;
            // The last non-fixed track of the span without a defined size takes any growth; fixed
            // and sized tracks never grow here.
            for (int i = start; i < start + count; i++) {
                if (tracks.get(i)[0] != FIXED && tracks.get(i)[1] < 0) {
                    flexible = i;
                }
            }
            // A span made only of fixed or sized tracks has nothing to grow, so the cell is
            // skipped.
            if (flexible < 0) {
                continue;
            }
            // For rows, a horizontally filling control is measured for height at the width of its
            // spanned columns, so wrapping content gets enough height.
            int preferred = horizontal || widths == null || !cell.fillHorizontal
                    ? (horizontal ? Controls.computePreferredSize(cell.control).x : Controls.computePreferredSize(cell.control).y)
                    : cell.control.computeSize(span(widths, cell.column, cell.columnSpan), SWT.DEFAULT).y;
            // Only the shortfall is added: a control preferring 120 over tracks of 50 and 40 adds
            // 30 to the flexible one.
            int missing = preferred - span(sizes, start, count);
            if (missing > 0) {
                sizes[flexible] += missing;
            }
        }
        if (available != SWT.DEFAULT) {
            int fills = 0;
            for (int[] track : tracks) {
                fills += track[0] == FILL ? 1 : 0;
            }
            // Extra space is what remains after the tracks and both margins; it is negative when
            // the area is too small.
            int extra = available - span(sizes, 0, sizes.length) - 2 * (horizontal ? marginWidth : marginHeight);
            for (int i = 0; i < sizes.length && fills > 0; i++) {
                if (tracks.get(i)[0] == FILL) {
                    // Each fill track gets the integer share of what is left, so remainders land
                    // on later tracks: 10 over three tracks gives 3, 3, 4; a negative share
                    // shrinks a track no lower than zero.
                    int share = extra / fills;
                    sizes[i] = Math.max(0, sizes[i] + share);
                    extra -= share;
                    fills--;
                }
            }
        }
        return sizes;
    }

    private List<Cell> liveCells() {
        // Disposed controls are dropped from the layout for good; the returned copy can be sorted
        // without reordering the stored cells.
        cells.removeIf(cell -> cell.control.isDisposed());
        return new ArrayList<>(cells);
    }

    /**
     * Sums sizes from start up to but excluding start+count; a count of zero gives 0.
     */
    private static int span(int[] sizes, int start, int count) {
        int sum = 0;
        for (int i = start; i < start + count; i++) {
            sum += sizes[i];
        }
        return sum;
    }

    private static final class Cell {
        final Control control;
        final int row, column, rowSpan, columnSpan;
        final boolean fillHorizontal, fillVertical;

        Cell(Control control, int row, int column, int rowSpan, int columnSpan, boolean fillHorizontal, boolean fillVertical) {
            this.control = control;
            this.row = row;
            this.column = column;
            this.rowSpan = rowSpan;
            this.columnSpan = columnSpan;
            this.fillHorizontal = fillHorizontal;
            this.fillVertical = fillVertical;
        }
    }
}
