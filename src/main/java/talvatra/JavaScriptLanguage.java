package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Assigns a TokenStyle to each JavaScriptLexer token type it knows.
 */
final class JavaScriptLanguage extends TokenizedLanguage
{
	public JavaScriptLanguage()
	{
		super("JavaScript");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new JavaScriptLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Stops at EOF, whose type in ANTLR is -1; EOF is not passed to the sink.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 7 and 8 are skipped.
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
