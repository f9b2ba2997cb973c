/*
 * Turns InnoSetup text into styled tokens. createLexer wraps the input in an InnoSetupLexer, and
 * classifyTokens drains a token source, handing each recognized token to the sink with one
 * TokenStyle. Script tokens and their CODE_ counterparts are paired under the same style.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class InnoSetupLanguage extends TokenizedLanguage
{
	public InnoSetupLanguage()
	{
		super("InnoSetup");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new InnoSetupLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		// Pulls tokens until one has a negative type, which in ANTLR is the end-of-file token
		// (-1), so empty input returns at once with nothing emitted.
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			if(type < 0)
			{
				return;
			}
			// The cases are InnoSetupLexer constants, so they only match when the source was
			// produced by that lexer.
			switch(type)
			{
			// WS, NEWLINE, OTHER and CODE_OTHER get no emit call.
			case InnoSetupLexer.DIRECTIVE:
			case InnoSetupLexer.INLINE_DIRECTIVE:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case InnoSetupLexer.SECTION:
			case InnoSetupLexer.CODE_KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case InnoSetupLexer.STRING:
			case InnoSetupLexer.CODE_STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case InnoSetupLexer.NUMBER:
			case InnoSetupLexer.CODE_NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case InnoSetupLexer.OPERATOR:
			case InnoSetupLexer.CODE_OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case InnoSetupLexer.COMMENT:
			case InnoSetupLexer.CODE_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			case InnoSetupLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			default:
				// Writes the unmatched type number to standard output; the token itself gets no
				// style.
				System.out.println(type);
				break;
			}
		}
	}
}
