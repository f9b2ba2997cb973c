/*
 * Supplies Nim highlighting. createLexer builds a NimLexer over the input, and classifyTokens
 * drains its tokens, forwarding each recognized kind to the sink with its style and leaving the
 * others unstyled.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps NimLexer token types to styles; PRAGMA is shown as an annotation.
 */
final class NimLanguage extends TokenizedLanguage
{
	public NimLanguage()
	{
		super("Nim");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new NimLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Ends at the first negative type, ANTLR's end-of-file value -1; with empty input the
			// loop returns immediately.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are skipped, so those tokens get no style.
			case NimLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case NimLexer.PRAGMA:
				sink.emit(token, TokenStyle.ANNOTATION);
				break;

			case NimLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case NimLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case NimLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case NimLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case NimLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Line and block comments are given one shared style.
			case NimLexer.LINE_COMMENT:
			case NimLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Any other type is silently skipped.
			default:
				break;
			}
		}
	}
}
