package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps ObjectiveCLexer token types to styles.
 */
final class ObjectiveCLanguage extends TokenizedLanguage
{
	public ObjectiveCLanguage()
	{
		super("Objective-C");
	}

	/**
	 * A new lexer per call keeps inputs independent.
	 */
	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new ObjectiveCLexer(input);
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
			// Types 8 and 9 are not emitted; these numbers follow the lexer grammar's token order.
			case 1:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case 2:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case 3:
				sink.emit(token, TokenStyle.STRING);
				break;

			case 4:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case 5:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case 6:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 7:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 10:
			case 11:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			default:
				break;
			}
		}
	}
}
