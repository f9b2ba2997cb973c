/*
 * Styles Rust source. createLexer builds a RustLexer over the input, and classifyTokens reads its
 * tokens in order, emitting recognized kinds to the sink with a TokenStyle and skipping all
 * others.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class RustLanguage extends TokenizedLanguage
{
	public RustLanguage()
	{
		super("Rust");
	}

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
			// Stops at ANTLR's end-of-file type (-1); empty input stops on the first token.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are not emitted.
			case RustLexer.ATTRIBUTE:
				// Attributes take the preprocessor style.
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case RustLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case RustLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case RustLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case RustLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case RustLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case RustLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Both comment forms map to the comment style.
			case RustLexer.LINE_COMMENT:
			case RustLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Any type not handled above gets no emit call.
			default:
				break;
			}
		}
	}
}
