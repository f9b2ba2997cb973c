/*
 * Styles PHP files that mix HTML and PHP code. createLexer builds a PhpLexer, and classifyTokens
 * maps its many fine-grained token types onto fewer TokenStyle values. Each numeric literal form
 * shares one style, and so do the variable and escape kinds.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class PhpLanguage extends TokenizedLanguage
{
	public PhpLanguage()
	{
		super("PHP");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new PhpLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			if(type < 0)
			{
				// Ends on the end-of-file type -1 that ANTLR uses; empty input emits nothing.
				return;
			}
			switch(type)
			{
			// WS, NEWLINE, HTML_TEXT, PUNCT, OTHER and DQ_CLOSE are not listed, so they get no emit call.
			case PhpLexer.OPEN_TAG:
			// PHP open and close tags share the markup style with HTML tags.
			case PhpLexer.CLOSE_TAG:
			case PhpLexer.HTML_TAG:
				sink.emit(token, TokenStyle.MARKUP);
				break;

			case PhpLexer.HTML_COMMENT:
			case PhpLexer.LINE_COMMENT:
			case PhpLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// All six numeric literal forms collapse into the number style.
			case PhpLexer.DECIMAL:
			case PhpLexer.HEX:
			case PhpLexer.OCTAL:
			case PhpLexer.BINARY:
			case PhpLexer.FLOAT:
			case PhpLexer.EXP_FLOAT:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case PhpLexer.VARIABLE:
			// Variables inside double-quoted strings are styled like plain variables.
			case PhpLexer.DQ_VARIABLE:
				sink.emit(token, TokenStyle.VARIABLE);
				break;

			case PhpLexer.SQ_STRING:
			case PhpLexer.DQ_STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case PhpLexer.KEY:
				sink.emit(token, TokenStyle.KEY);
				break;

			case PhpLexer.ESCAPE:
			// Both escape kinds share the escape style.
			case PhpLexer.CODE_ESCAPE:
				sink.emit(token, TokenStyle.ESCAPE);
				break;

			case PhpLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case PhpLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case PhpLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Types not listed above get no style.
			default:
				break;
			}
		}
	}
}
