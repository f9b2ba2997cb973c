package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps RubyLexer token types to styles.
 */
final class RubyLanguage extends TokenizedLanguage
{
	public RubyLanguage()
	{
		super("Ruby");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new RubyLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Stops at EOF (type -1 in ANTLR) without emitting it.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 6 and 7 fall to default, so those tokens get no style.
			case 1:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case 2:
				sink.emit(token, TokenStyle.STRING);
				break;

			case 3:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case 4:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 5:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 8:
			case 9:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			default:
				break;
			}
		}
	}
}
