/*
 * Builds plain text while recording SWT style ranges: bold spans opened and closed by setBold,
 * each with an optional system colour, and underlined links whose range data is a String key.
 * createControl copies the text and ranges into a read-only StyledText, then wires mouse listeners
 * that find links through linkAt.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/** Collects text with bold and link ranges; shown in a StyledText whose link clicks go to a handler. */
public final class RichTextBuilder {
	private final StringBuilder text = new StringBuilder();
	private final List<StyleRange> ranges = new ArrayList<>();
	/**
	 * -1 means no bold span is open; otherwise this is the text offset where the span began.
	 */
	private int boldStart = -1;
	/**
	 * -1 means no colour. It is reset whenever a bold span closes.
	 */
	private int color = -1;

	public void append(String s) {
		text.append(s);
	}

	public void appendLineBreaks(int count) {
		text.append("\n".repeat(count));
	}

	public void setBold(boolean bold) {
		// A repeated setBold(true) keeps the first start, and setBold(false) with no open span
		// does nothing. For example, opening at 4 and closing at 9 gives a range of length 5.
		if (bold && boldStart < 0) {
			boldStart = text.length();
		} else if (!bold && boldStart >= 0) {
			StyleRange range = new StyleRange(boldStart, text.length() - boldStart, null, null, SWT.BOLD);
			// The colour is stored as Integer data, which createControl and linkAt tell apart from
			// String link keys.
			range.data = color;
			ranges.add(range);
			boldStart = -1;
			color = -1;
		}
	}

	/** The next bold range (only) is drawn in this SWT system colour (SWT.COLOR_*). */
	void setBoldColor(int systemColor) {
		color = systemColor;
	}

	public void appendLink(String label, String key) {
		StyleRange range = new StyleRange();
		range.start = text.length();
		range.length = label.length();
		range.underline = true;
		range.underlineStyle = SWT.UNDERLINE_LINK;
		range.data = key;
		ranges.add(range);
		text.append(label);
	}

	public String getText() {
		return text.toString();
	}

	public StyledText createControl(Composite parent, Consumer<String> linkHandler) {
		StyledText control = new StyledText(parent, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
		control.setText(getText());
		control.setCaret(null);
		for (StyleRange range : ranges) {
			// Only non-negative Integer data is a colour; link ranges carry a String and are
			// skipped here.
			if (range.data instanceof Integer && (Integer) range.data >= 0) {
				range.foreground = parent.getDisplay().getSystemColor((Integer) range.data);
			}
			control.setStyleRange(range);
		}
		Cursor hand = parent.getDisplay().getSystemCursor(SWT.CURSOR_HAND);
		control.addListener(SWT.MouseMove, e -> control.setCursor(linkAt(control, e.x, e.y) != null ? hand : null));
		control.addListener(SWT.MouseUp, e -> {
			String key = linkAt(control, e.x, e.y);
			// Only the first mouse button follows a link.
			if (key != null && e.button == 1) {
				linkHandler.accept(key);
			}
		});
		return control;
	}

	/** The key of the link at the point, or null. */
	private String linkAt(StyledText control, int x, int y) {
		int offset = control.getOffsetAtPoint(new Point(x, y));
		for (StyleRange range : ranges) {
			// Links are recognised by their String data; the range end is exclusive.
			if (range.data instanceof String && offset >= range.start && offset < range.start + range.length) {
				return (String) range.data;
			}
		}
		return null;
	}
}
