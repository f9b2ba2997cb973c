/*
 * Pairs a PythonLexer with a style mapping. createLexer builds the lexer over the input, and
 * classifyTokens drains its tokens, sending each recognized kind to the sink and leaving the rest
 * unstyled.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps PythonLexer token types to styles; DECORATOR counts as preprocessor.
 */
final class PythonLanguage extends TokenizedLanguage
{
	public PythonLanguage()
	{
		super("Python");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new PythonLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Returns at ANTLR's end-of-file token (-1); with empty input the first token is that
			// one.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE and OTHER are skipped.
			case PythonLexer.DECORATOR:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case PythonLexer.KEYWORD:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case PythonLexer.STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case PythonLexer.NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case PythonLexer.CONSTANT:
				sink.emit(token, TokenStyle.CONSTANT);
				break;

			case PythonLexer.IDENTIFIER:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			case PythonLexer.OPERATOR:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			case PythonLexer.COMMENT:
			// Docstrings are styled as comments, not as strings.
			case PythonLexer.DOCSTRING:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Types without a case here are dropped silently.
			default:
				break;
			}
		}
	}
}
