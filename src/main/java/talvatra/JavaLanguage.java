/*
 * Styles Java source. createLexer builds a JavaLexer over the input, and classifyTokens reads its
 * tokens in order, sending each known kind to the sink with a TokenStyle and passing over the
 * rest.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class JavaLanguage extends TokenizedLanguage
{
	public JavaLanguage()
	{
		super("Java");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new JavaLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		// Stops at the first negative type, ANTLR's end-of-file value -1, so an empty input emits
		// nothing.
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			case JavaLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case JavaLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case JavaLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			// Separators are given the operator style, so punctuation and operators look alike.
			case JavaLexer.OPERATOR:
			case JavaLexer.SEPARATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case JavaLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case JavaLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case JavaLexer.ANNOTATION:
				sink.emit(token, TokenStyle.ANNOTATION);
				break;

			case JavaLexer.LINE_COMMENT:
			case JavaLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Any type not listed is dropped without an emit call, which leaves a gap in the
			// styled output.
			default:
				break;
			}
		}
	}
}
