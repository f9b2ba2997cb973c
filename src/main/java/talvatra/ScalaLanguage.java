package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps ScalaLexer token types to styles.
 */
final class ScalaLanguage extends TokenizedLanguage
{
	public ScalaLanguage()
	{
		super("Scala");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new ScalaLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Ends on EOF, type -1 in ANTLR, which is not emitted.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 7 and 8 get no emit call; these cases follow the grammar's token order.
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
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case 5:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 6:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 9:
			case 10:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			default:
				break;
			}
		}
	}
}
