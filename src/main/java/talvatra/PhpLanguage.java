package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps PhpLexer token types to styles; many types share a style, such as the six number types.
 */
final class PhpLanguage extends TokenizedLanguage
{
	public PhpLanguage()
	{
		super("PHP");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new PhpLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// EOF (type -1 in ANTLR) ends the loop and is not emitted.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 6, 9, 13, 17 and 20 are not listed, so they get no emit call.
			case 1:
			case 8:
			case 18:
				sink.emit(token, TokenStyle.MARKUP);
				break;

			case 2:
			case 21:
			case 22:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			case 3:
			case 4:
			case 10:
			case 12:
			case 14:
			case 25:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case 5:
			case 19:
				sink.emit(token, TokenStyle.VARIABLE);
				break;

			case 7:
			case 24:
				sink.emit(token, TokenStyle.STRING);
				break;

			case 11:
				sink.emit(token, TokenStyle.KEY);
				break;

			case 15:
			case 16:
				sink.emit(token, TokenStyle.ESCAPE);
				break;

			case 23:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case 26:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 27:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			default:
				break;
			}
		}
	}
}
