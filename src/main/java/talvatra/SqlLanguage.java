/*
 * Pairs an SqlLexer with a style mapping. createLexer wraps the input, and classifyTokens drains
 * the resulting tokens, emitting each recognized kind to the sink in order and leaving the others
 * unstyled.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps SqlLexer token types to styles; PARAMETER counts as preprocessor.
 */
final class SqlLanguage extends TokenizedLanguage
{
	public SqlLanguage()
	{
		super("SQL");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new SqlLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Returns at ANTLR's end-of-file type (-1); on empty input this happens on the first
			// token.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are skipped and get no style.
			case SqlLexer.PARAMETER:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case SqlLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case SqlLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case SqlLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case SqlLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case SqlLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Line and block comments share the comment style.
			case SqlLexer.LINE_COMMENT:
			case SqlLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// No emit call is made for any type not listed.
			default:
				break;
			}
		}
	}
}
