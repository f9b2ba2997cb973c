/*
 * Styles Ruby source. createLexer wraps the input in a RubyLexer, and classifyTokens pulls tokens
 * one at a time, emitting each recognized kind with a TokenStyle until end of file.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class RubyLanguage extends TokenizedLanguage
{
	public RubyLanguage()
	{
		super("Ruby");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new RubyLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// The end-of-file token carries ANTLR's type -1, and the negative check ends the pass
			// there, immediately for empty input.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER fall to default, so those tokens get no style.
			case RubyLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case RubyLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case RubyLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case RubyLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case RubyLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case RubyLexer.LINE_COMMENT:
			// Line and block comments share one style.
			case RubyLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Unlisted types produce nothing.
			default:
				break;
			}
		}
	}
}
