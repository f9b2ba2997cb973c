package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Classifies InnoSetupLexer tokens; several token types share one style.
 */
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
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// End of input: ANTLR's EOF type is -1, and the EOF token itself is never emitted.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 7, 8, 12 and 14 get no emit call.
			case 1:
			case 2:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case 3:
			case 15:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case 4:
			case 17:
				sink.emit(token, TokenStyle.STRING);
				break;

			case 5:
			case 16:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case 6:
			case 13:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 9:
			case 11:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			case 10:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			default:
				System.out.println(type);
				break;
			}
		}
	}
}
