/*
 * Pairs a KotlinLexer with a token-to-style mapping. createLexer builds the lexer, and
 * classifyTokens consumes its tokens in order, emitting each recognized kind to the sink and
 * ignoring the rest.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps KotlinLexer token types to styles; OPERATOR and SEPARATOR both count as operators.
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
			// Stops at the end-of-file token, whose type ANTLR sets to -1, so empty input yields
			// no emit calls.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are skipped, not emitted.
			case KotlinLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case KotlinLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case KotlinLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case KotlinLexer.OPERATOR:
			case KotlinLexer.SEPARATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case KotlinLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case KotlinLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case KotlinLexer.ANNOTATION:
				sink.emit(token, TokenStyle.ANNOTATION);
				break;

			// A shebang line is drawn in the preprocessor style.
			case KotlinLexer.SHEBANG:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			// Both comment forms end up with the same style.
			case KotlinLexer.LINE_COMMENT:
			case KotlinLexer.BLOCK_COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Any type not matched above is dropped without a style.
			default:
				break;
			}
		}
	}
}
