package talvatra;

import org.eclipse.swt.custom.StyleRange;
import org.jetbrains.annotations.NotNull;

/**
 * Syntax colouring of a whole document text.
 */
public interface TextStyle
{
	/** The display name, for a syntax menu. */
	@NotNull
	String getName();

	/**
	 * The styled ranges of the text, in text order and not overlapping, as UTF-16 offsets for
	 * StyledText.setStyleRanges; each range's data is its TokenStyle.
	 */
	@NotNull
	StyleRange[] getRanges(@NotNull String text);
}
