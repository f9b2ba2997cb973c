/*
 * Styles Pascal source. createLexer builds a PascalLexer over the input, and classifyTokens reads
 * tokens until end of file, emitting each recognized kind to the sink with its TokenStyle.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class PascalLanguage extends TokenizedLanguage
{
	public PascalLanguage()
	{
		super("Pascal");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new PascalLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// A negative type is ANTLR's end-of-file value -1; reaching it ends classification,
			// and empty input ends it at once.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER fall through to default and get no style.
			case PascalLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case PascalLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case PascalLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case PascalLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case PascalLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case PascalLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Line and block comments receive the same style.
			case PascalLexer.LINE_COMMENT:
			case PascalLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// No emit call is made for unlisted types.
			default:
				break;
			}
		}
	}
}
