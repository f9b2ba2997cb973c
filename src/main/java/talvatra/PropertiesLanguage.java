/*
 * Styles properties files. createLexer wraps the input in a PropertiesLexer, and classifyTokens
 * reads its tokens in order, styling comments, keys, numbers and escapes until end of file.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class PropertiesLanguage extends TokenizedLanguage
{
	public PropertiesLanguage()
	{
		super("Properties");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new PropertiesLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// A negative type is ANTLR's end-of-file value -1, which ends the loop; empty input
			// ends it immediately.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// SEPARATOR, VALUE and WS are not listed and get no emit call.
			case PropertiesLexer.COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			case PropertiesLexer.KEY:
				sink.emit(token, TokenStyle.KEY);
				break;

			case PropertiesLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case PropertiesLexer.ESCAPE:
				sink.emit(token, TokenStyle.ESCAPE);
				break;

			default:
				// Prints the type number to standard output instead of emitting.
				System.out.println(type);
				break;
			}
		}
	}
}
