/*
 * Syntax highlighter for Go that tokenizes text with GoLexer and passes each significant token to
 * the sink with a style chosen by its token type. Apart from the skipped whitespace, token types
 * that have no case in the switch are read but given no style.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

final class GoHighlighter extends TokenizedLanguage
{

  public GoHighlighter()
  {
    super("Go");
  }

  @Override
  protected Lexer createLexer(CharStream stream)
  {
    // Each call builds a new lexer over the given stream.
    return new GoLexer(stream);
  }

  @Override
  protected void classifyTokens(TokenSource source, TokenSink sink)
  {
  // Reads tokens until a negative type ends the input; WS and NEWLINE are skipped and never styled.
  scan:
    do
    {
      Token token;
      int type;
      do
      {
        token = source.nextToken();
        type = token.getType();
        if (type < 0)
        {
          break scan;
        }
      }
      while (type == GoLexer.WS || type == GoLexer.NEWLINE);
      // Only the listed token types are emitted; any other type falls through the switch and the
      // loop reads the next token.
      switch(type)
      {
      case GoLexer.KEYWORD:
        sink.emit(token, TokenStyle.KEYWORD);
        break;

      case GoLexer.STRING:
        sink.emit(token, TokenStyle.STRING);
        break;

      case GoLexer.OPERATOR:
        sink.emit(token, TokenStyle.OPERATOR);
        break;

      case GoLexer.NUMBER:
        sink.emit(token, TokenStyle.NUMBER);
        break;

      case GoLexer.IDENTIFIER:
        sink.emit(token, TokenStyle.IDENTIFIER);
        break;

      case GoLexer.TYPE:
        sink.emit(token, TokenStyle.TYPE);
        break;

      // Line and block comments share one style.
      case GoLexer.LINE_COMMENT:
      case GoLexer.BLOCK_COMMENT:
        sink.emit(token, TokenStyle.COMMENT);
        break;
      }
    } while (true);
  }
}
