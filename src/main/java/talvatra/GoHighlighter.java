package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps Go lexer token types to highlight styles.
 */
final class GoHighlighter extends TokenizedLanguage
{

  public GoHighlighter()
  {
    super("Go");
  }

  @Override
  protected Lexer createLexer(CharStream stream)
  {
    return new GoLexer(stream);
  }

  @Override
  protected void classifyTokens(TokenSource source, TokenSink sink)
  {
  // Reads tokens until a negative type ends the input; types 7 and 8 are skipped and never styled.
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
      while (type == 7 || type == 8);
      // Token types not listed here are left without a style.
      switch(type)
      {
      case 1:
        sink.emit(token, TokenStyle.KEYWORD);
        break;

      case 2:
        sink.emit(token, TokenStyle.STRING);
        break;

      case 3:
        sink.emit(token, TokenStyle.OPERATOR);
        break;

      case 4:
        sink.emit(token, TokenStyle.NUMBER);
        break;

      case 5:
        sink.emit(token, TokenStyle.IDENTIFIER);
        break;

      case 6:
        sink.emit(token, TokenStyle.TYPE);
        break;

      case 9:
      case 10:
        sink.emit(token, TokenStyle.COMMENT);
        break;
      }
    } while (true);
  }
}
