/*
 * Supplies Perl highlighting. createLexer wraps the input in a PerlLexer, and classifyTokens walks
 * its tokens in order, emitting recognized kinds to the sink and dropping the rest.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps PerlLexer token types to styles; PRAGMA is drawn as preprocessor.
 */
final class PerlLanguage extends TokenizedLanguage
{
	public PerlLanguage()
	{
		super("Perl");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new PerlLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Stops at ANTLR's end-of-file type (-1); on empty input it stops with nothing
			// emitted.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are skipped, so they produce no emit call.
			case PerlLexer.PRAGMA:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case PerlLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case PerlLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case PerlLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case PerlLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case PerlLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case PerlLexer.LINE_COMMENT:
			// POD blocks are styled like line comments.
			case PerlLexer.POD:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Any type not matched is ignored.
			default:
				break;
			}
		}
	}
}
