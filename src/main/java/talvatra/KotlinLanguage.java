package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps KotlinLexer token types to styles; types 4 and 9 both count as operators.
 */
final class KotlinLanguage extends TokenizedLanguage
{
	public KotlinLanguage()
	{
		super("Kotlin");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new KotlinLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// EOF has type -1 in ANTLR, so this ends the loop without emitting it.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 10 and 11 are skipped, not emitted.
			case 1:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case 2:
				sink.emit(token, TokenStyle.STRING);
				break;

			case 3:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case 4:
			case 9:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 5:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case 6:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 7:
				sink.emit(token, TokenStyle.ANNOTATION);
				break;

			case 8:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case 12:
			case 13:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			default:
				break;
			}
		}
	}
}
