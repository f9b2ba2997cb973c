package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps JavaLexer token types to TokenStyle values.
 */
final class JavaLanguage extends TokenizedLanguage
{
	public JavaLanguage()
	{
		super("Java");
	}

	/**
	 * A fresh lexer per call, so no lexing state is shared between inputs.
	 */
	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new JavaLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// A negative type is EOF (-1 in ANTLR); the loop stops before emitting it.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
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
			case 8:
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

			case 11:
			case 12:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			default:
				break;
			}
		}
	}
}
