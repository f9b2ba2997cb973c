package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps MumpsLexer token types to styles.
 */
final class MumpsLanguage extends TokenizedLanguage
{
	public MumpsLanguage()
	{
		super("Mumps");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new MumpsLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Ends on EOF (ANTLR type -1); the EOF token is not emitted.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 7 and 8 produce no emit call; if the grammar's tokens are renumbered, these
			// cases must be updated.
			case 1:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case 2:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case 3:
				sink.emit(token, TokenStyle.STRING);
				break;

			case 4:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case 5:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 6:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 9:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			default:
				break;
			}
		}
	}
}
