package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps ShellScriptLexer token types to styles; most styles cover several types.
 */
final class ShellScriptLanguage extends TokenizedLanguage
{
	public ShellScriptLanguage()
	{
		super("Shell Script");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new ShellScriptLexer(input);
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
			// Among types 1 to 31, only 12 and 13 go unemitted; any type above 31 is not emitted
			// either.
			case 1:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case 2:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			case 3:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 4:
			case 5:
			case 14:
			case 15:
			case 16:
			case 22:
			case 23:
			case 29:
				sink.emit(token, TokenStyle.KEY);
				break;

			case 6:
			case 7:
			case 8:
			case 17:
			case 21:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 31:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case 9:
			case 20:
				sink.emit(token, TokenStyle.STRING);
				break;

			case 10:
			case 18:
			case 30:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case 11:
			case 19:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			default:
				break;
			}
		}
	}
}
