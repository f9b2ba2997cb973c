/*
 * Styles Objective-C source. createLexer wraps the input in an ObjectiveCLexer, and classifyTokens
 * reads its token stream in order, emitting each recognized kind with a TokenStyle and skipping
 * the others.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class ObjectiveCLanguage extends TokenizedLanguage
{
	public ObjectiveCLanguage()
	{
		super("Objective-C");
	}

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
			// Returns on ANTLR's end-of-file type (-1), so empty input emits nothing.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are not emitted.
			case ObjectiveCLexer.PREPROCESSOR:
				// Preprocessor tokens map directly onto the preprocessor style.
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case ObjectiveCLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case ObjectiveCLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case ObjectiveCLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case ObjectiveCLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case ObjectiveCLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case ObjectiveCLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Both comment forms share the comment style.
			case ObjectiveCLexer.LINE_COMMENT:
			case ObjectiveCLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Types without a case here get no emit call.
			default:
				break;
			}
		}
	}
}
