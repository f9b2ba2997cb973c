/*
 * Styles Scala source. createLexer wraps the input in a ScalaLexer, and classifyTokens reads
 * tokens until end of file, emitting each recognized kind with its TokenStyle.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class ScalaLanguage extends TokenizedLanguage
{
	public ScalaLanguage()
	{
		super("Scala");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new ScalaLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// A negative type is ANTLR's end-of-file marker (-1), so the loop returns there, at
			// once for empty input.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER get no emit call.
			case ScalaLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case ScalaLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case ScalaLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case ScalaLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case ScalaLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case ScalaLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Line and block comments get the same style.
			case ScalaLexer.LINE_COMMENT:
			case ScalaLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Types without a case are skipped.
			default:
				break;
			}
		}
	}
}
