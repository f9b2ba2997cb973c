package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps RustLexer token types to styles.
 */
final class RustLanguage extends TokenizedLanguage
{
	public RustLanguage()
	{
		super("Rust");
	}

	/**
	 * Each call builds a new lexer, so no state carries over.
	 */
	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new RustLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// EOF is -1 in ANTLR; it ends the loop without being emitted.
			if(type < 0)
			{
				return;
			}
			// numeric token types of the generated lexer
			switch(type)
			{
			// Types 8 and 9 are not emitted.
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
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case 6:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case 7:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case 10:
			case 11:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			default:
				break;
			}
		}
	}
}
