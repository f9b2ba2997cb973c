package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps PascalLexer token types to styles.
 */
final class PascalLanguage extends TokenizedLanguage
{
	public PascalLanguage()
	{
		super("Pascal");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new PascalLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// EOF has type -1 in ANTLR; the loop ends there and EOF is not emitted.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 7 and 8 fall through to default and get no style.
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
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case 5:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 6:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 9:
			case 10:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			default:
				break;
			}
		}
	}
}
