/*
 * Styles JSON text. createLexer builds a JsonLexer over the input, and classifyTokens reads its
 * tokens until end of file, emitting five token kinds with their styles.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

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
			// Ends on ANTLR's end-of-file type -1; an empty document emits nothing.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS and OTHER are not emitted.
			case JsonLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case JsonLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case JsonLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case JsonLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case JsonLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Types without a case are passed over silently.
			default:
				break;
			}
		}
	}
}
