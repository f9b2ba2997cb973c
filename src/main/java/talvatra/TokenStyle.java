package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

/**
 * The kinds of token a language colours, each with its foreground colour and SWT font style.
 */
enum TokenStyle
{
	ANNOTATION(0x808000, SWT.NORMAL),
	ATTRIBUTE(0x994500, SWT.NORMAL),
	COMMENT(0x808080, SWT.ITALIC),
	CONSTANT(0x660E7A, SWT.BOLD),
	ENTITY(0x8A2BE2, SWT.NORMAL),
	ESCAPE(0x0037A6, SWT.BOLD),
	IDENTIFIER(0x1F1F1F, SWT.NORMAL),
	KEY(0x7A1FA2, SWT.NORMAL),
	KEYWORD(0x000080, SWT.BOLD),
	MARKUP(0x5C5C99, SWT.NORMAL),
	NUMBER(0x0000FF, SWT.NORMAL),
	OPERATOR(0x4D4D4D, SWT.NORMAL),
	PREPROCESSOR(0x7F5F00, SWT.NORMAL),
	STRING(0x067D17, SWT.NORMAL),
	TAG(0x000080, SWT.BOLD),
	TYPE(0x20799E, SWT.NORMAL),
	VARIABLE(0x9E2A2A, SWT.NORMAL);

	// device-independent colour (SWT 3.114+), needs no dispose
	final Color color;
	/**
	 * SWT.NORMAL, BOLD or ITALIC, as StyleRange.fontStyle takes them.
	 */
	final int fontStyle;

	TokenStyle(int rgb, int fontStyle)
	{
		// E.g. 0x994500 gives red 0x99, green 0x45, blue 0x00. rgb >> 16 needs no mask because
		// every value fits in 24 bits.
		this.color = new Color(rgb >> 16, rgb >> 8 & 0xFF, rgb & 0xFF);
		this.fontStyle = fontStyle;
	}
}
