package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.TokenSource;
import org.eclipse.swt.custom.StyleRange;
import org.jetbrains.annotations.NotNull;

/**
 * A language whose colouring comes from a generated ANTLR lexer: the subclass makes the lexer and
 * maps its token types to styles.
 */
abstract class TokenizedLanguage implements TextStyle
{
	private final String name;

	protected TokenizedLanguage(String name)
	{
		this.name = name;
	}

	protected abstract Lexer createLexer(CharStream input);

	protected abstract void classifyTokens(TokenSource lexer, TokenSink sink);

	@NotNull
	@Override
	public final String getName()
	{
		return name;
	}

	@NotNull
	@Override
	public final StyleRange[] getRanges(@NotNull String text)
	{
		final Lexer lexer = createLexer(CharStreams.fromString(text));
		lexer.removeErrorListeners();
		final List<StyleRange> ranges = new ArrayList<>();
		// ANTLR counts code points; walk along the text once to turn them into UTF-16 offsets.
		final int[] cursor = new int[2]; // code point index, char index
		final boolean bmpOnly = text.length() == text.codePointCount(0, text.length());
		classifyTokens(lexer, (token, style) -> {
			int start = token.getStartIndex();
			int end = token.getStopIndex() + 1;
			if (end <= start || start < cursor[0])
			{
				return;
			}
			if (!bmpOnly)
			{
				start = cursor[1] = text.offsetByCodePoints(cursor[1], start - cursor[0]);
				end = text.offsetByCodePoints(start, end - token.getStartIndex());
				cursor[0] = token.getStartIndex();
			}
			final StyleRange range = new StyleRange(start, end - start, style.color, null, style.fontStyle);
			range.data = style;
			ranges.add(range);
		});
		return ranges.toArray(new StyleRange[0]);
	}
}
