/*
 * Styles shell scripts. createLexer builds a ShellScriptLexer, and classifyTokens folds its many
 * detailed token types into a few TokenStyle values: variables and command options count as keys,
 * and control-flow and builtin-like groups count as keywords. Tokens are emitted in stream order
 * until end of file.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class ShellScriptLanguage extends TokenizedLanguage
{
	public ShellScriptLanguage()
	{
		super("Shell Script");
	}

	@Override
	protected Lexer createLexer(CharStream input)
	{
		return new ShellScriptLexer(input);
	}

	@Override
	protected void classifyTokens(TokenSource lexer, TokenSink sink)
	{
		for(;;)
		{
			final Token token = lexer.nextToken();
			final int type = token.getType();
			// Ends at ANTLR's end-of-file type -1; empty input emits nothing.
			if(type < 0)
			{
				return;
			}
			switch(type)
			{
			// WS, NEWLINE, OTHER and DQ_CLOSE are not emitted.
			case ShellScriptLexer.SHEBANG:
				sink.emit(token, TokenStyle.PREPROCESSOR);
				break;

			case ShellScriptLexer.COMMENT:
				sink.emit(token, TokenStyle.COMMENT);
				break;

			// Plain words are styled as identifiers.
			case ShellScriptLexer.WORD:
				sink.emit(token, TokenStyle.IDENTIFIER);
				break;

			// Variable references, assignments, appends and both option forms all share the key
			// style.
			case ShellScriptLexer.VARIABLE:
			case ShellScriptLexer.BRACED_VARIABLE:
			case ShellScriptLexer.SPECIAL_VARIABLE:
			case ShellScriptLexer.POSITIONAL:
			case ShellScriptLexer.ASSIGN:
			case ShellScriptLexer.LONG_OPTION:
			case ShellScriptLexer.SHORT_OPTION:
			case ShellScriptLexer.APPEND:
				sink.emit(token, TokenStyle.KEY);
				break;

			// Each of these command groups, along with BOOLEAN, is shown with the keyword style.
			case ShellScriptLexer.IF:
			case ShellScriptLexer.LOOP:
			case ShellScriptLexer.CASE:
			case ShellScriptLexer.FUNCTION:
			case ShellScriptLexer.OUTPUT:
			case ShellScriptLexer.DIRECTORY:
			case ShellScriptLexer.DECLARE:
			case ShellScriptLexer.TEST:
			case ShellScriptLexer.EVAL:
			case ShellScriptLexer.EXIT:
			case ShellScriptLexer.BOOLEAN:
				sink.emit(token, TokenStyle.KEYWORD);
				break;

			case ShellScriptLexer.SQ_STRING:
			case ShellScriptLexer.DQ_STRING:
				sink.emit(token, TokenStyle.STRING);
				break;

			case ShellScriptLexer.NUMBER:
			// File descriptor numbers and based numbers share the number style with plain numbers.
			case ShellScriptLexer.FD:
			case ShellScriptLexer.BASED_NUMBER:
				sink.emit(token, TokenStyle.NUMBER);
				break;

			case ShellScriptLexer.OPERATOR:
			// Grouping tokens are drawn like operators.
			case ShellScriptLexer.GROUP:
				sink.emit(token, TokenStyle.OPERATOR);
				break;

			// Types not listed above get no emit call.
			default:
				break;
			}
		}
	}
}
