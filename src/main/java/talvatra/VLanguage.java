package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps VLexer token types to styles; types 1 and 7 are shown as markup.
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
			// EOF (type -1 in ANTLR) stops the loop without being emitted.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 10 and 11 are not listed, so those tokens get no emit call.
			case 1:
			case 7:
				sink.emit(token, TokenStyle.MARKUP);
				break;

			case 2:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case 3:
				sink.emit(token, TokenStyle.STRING);
				break;

			case 4:
			case 9:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case 5:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case 6:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 8:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 12:
			case 13:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			case 14:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			default:
				break;
			}
		}
	}
}
