/*
 * Styles JavaScript source. createLexer wraps the input in a JavaScriptLexer, and classifyTokens
 * walks the tokens it yields, emitting each recognized kind with a matching TokenStyle and
 * skipping all others.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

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
			// A negative type marks ANTLR's end of file (-1); returning here ends the pass, and
			// empty input returns on the first token.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are skipped.
			case JavaScriptLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case JavaScriptLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case JavaScriptLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case JavaScriptLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case JavaScriptLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case JavaScriptLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case JavaScriptLexer.LINE_COMMENT:
			// Line and block comments share one style.
			case JavaScriptLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Unlisted types produce no emit call.
			default:
				break;
			}
		}
	}
}
