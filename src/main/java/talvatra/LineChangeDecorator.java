package talvatra;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

/** Draws a coloured bar beside the lines of each change, in the viewer's line-number ruler. */
public class LineChangeDecorator {

  static final Color ADDED = new Color(0x4c, 0xaf, 0x50);
  static final Color REMOVED = new Color(0xe5, 0x39, 0x35);
  static final Color CHANGED = new Color(0x1e, 0x88, 0xe5);
  static final Color MOVED = new Color(0x8e, 0x5c, 0xd9);

  /**
   * kind is DiffViewer.ADDED, REMOVED, CHANGED or MOVED; height 0 means the side has no lines there and a
   * mark is drawn between lines.
   */
  public void decorate(GC gc, int rulerWidth, int y, int height, int kind) {
    // Any kind other than ADDED, REMOVED or MOVED is drawn in the CHANGED colour.
    gc.setBackground(kind == DiffViewer.ADDED ? ADDED : kind == DiffViewer.REMOVED ? REMOVED : kind == DiffViewer.MOVED ? MOVED : CHANGED);
    if (height == 0) {
      // An 8-wide mark spanning y - 1 to y + 1, at the ruler's right edge.
      gc.fillRectangle(rulerWidth - 8, y - 1, 8, 3);
    } else {
      // A 4-pixel bar along the ruler's right edge, the height of the lines.
      gc.fillRectangle(rulerWidth - 4, y, 4, height);
    }
  }
}
