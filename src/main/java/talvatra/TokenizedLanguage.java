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
		// Without this, ANTLR's default listener prints lexing errors of malformed text to the
		// console.
		lexer.removeErrorListeners();
		final List<StyleRange> ranges = new ArrayList<>();
		// ANTLR counts code points; walk along the text once to turn them into UTF-16 offsets.
		final int[] cursor = new int[2]; // code point index, char index
		classifyTokens(lexer, (token, style) -> {
			// Advances the char cursor by the code points since the last token start. E.g. one
			// two-char emoji before a token at code point 5 gives char offset 6.
			final int start = cursor[1] = text.offsetByCodePoints(cursor[1], token.getStartIndex() - cursor[0]);
			cursor[0] = token.getStartIndex();
			// The stop index is inclusive, hence + 1. It is counted from this token's start.
			final int end = text.offsetByCodePoints(start, token.getStopIndex() + 1 - cursor[0]);
			final StyleRange range = new StyleRange(start, end - start, style.color, null, style.fontStyle);
			range.data = style;
			ranges.add(range);
		});
		return ranges.toArray(new StyleRange[0]);
	}
}
