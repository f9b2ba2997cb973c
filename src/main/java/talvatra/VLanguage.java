/*
 * Supplies highlighting for V. createLexer builds a VLexer over the input, and classifyTokens
 * reads tokens until end of file, sending each recognized kind to the sink with a TokenStyle.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps VLexer token types to styles; ATTRIBUTE and AT_NAME are shown as markup.
 */
final class VLanguage extends TokenizedLanguage
{
	public VLanguage()
	{
		super("V");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new VLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// A negative type is ANTLR's end-of-file value -1; it ends the pass, immediately for
			// empty input.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are not listed, so those tokens get no emit call.
			case VLexer.ATTRIBUTE:
			case VLexer.AT_NAME:
				sink.emit(token, TokenStyle.MARKUP);
				break;

			case VLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case VLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			// Integer and float literals share one number style.
			case VLexer.INTEGER:
			case VLexer.FLOAT:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case VLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case VLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case VLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case VLexer.LINE_COMMENT:
			case VLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Directives are drawn in the preprocessor style, unlike attributes, which are shown
			// as markup.
			case VLexer.DIRECTIVE:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			// Unlisted types are dropped without a style.
			default:
				break;
			}
		}
	}
}
