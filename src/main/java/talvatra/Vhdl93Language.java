package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps Vhdl93Lexer token types to styles.
 */
final class Vhdl93Language extends TokenizedLanguage
{
	public Vhdl93Language()
	{
		super("VHDL '93");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new Vhdl93Lexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// EOF has type -1 in ANTLR; the loop ends there without emitting it.
			if(type < 0)
			{
				return;
			}

			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 6 and 7 fall to default and get no style.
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
