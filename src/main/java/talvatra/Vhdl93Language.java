/*
 * Styles VHDL '93 source. createLexer wraps the input in a Vhdl93Lexer, and classifyTokens walks
 * its tokens in order, emitting each recognized kind with its TokenStyle until end of file.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class Vhdl93Language extends TokenizedLanguage
{
	public Vhdl93Language()
	{
		super("VHDL '93");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new Vhdl93Lexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// ANTLR gives the end-of-file token type -1, so the negative check ends the loop
			// there, at once for empty input.
			if(type < 0)
			{
				return;
			}

			switch(type)
			{
			// WS, NEWLINE and OTHER fall to default and get no style.
			case Vhdl93Lexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case Vhdl93Lexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case Vhdl93Lexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case Vhdl93Lexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case Vhdl93Lexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Line and block comments receive the same style.
			case Vhdl93Lexer.LINE_COMMENT:
			case Vhdl93Lexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Types without a case here are ignored.
			default:
				break;
			}
		}
	}
}
