package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps JsonLexer token types to styles; there is no comment style here.
 */
final class JsonLanguage extends TokenizedLanguage
{
	public JsonLanguage()
	{
		super("JSON");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new JsonLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			if(type < 0)
			{
				// Reached on EOF (type -1), which is never emitted.
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types other than 1 to 5 are not emitted.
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

			default:
				break;
			}
		}
	}
}
