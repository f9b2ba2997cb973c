/*
 * Styles Mumps source. createLexer wraps the input in a MumpsLexer, and classifyTokens pulls its
 * tokens one by one, emitting each recognized kind with a TokenStyle until end of file.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class MumpsLanguage extends TokenizedLanguage
{
	public MumpsLanguage()
	{
		super("Mumps");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new MumpsLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// A negative type is ANTLR's end-of-file marker (-1); empty input returns here on the
			// first token.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER produce no emit call.
			case MumpsLexer.LABEL:
				// Labels reuse the preprocessor style.
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case MumpsLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case MumpsLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case MumpsLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case MumpsLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case MumpsLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case MumpsLexer.COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Unlisted types are passed over without an emit call.
			default:
				break;
			}
		}
	}
}
