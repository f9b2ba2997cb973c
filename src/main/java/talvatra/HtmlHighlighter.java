package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps HTML lexer token types to highlight styles.
 */
final class HtmlHighlighter extends TokenizedLanguage
{

  public HtmlHighlighter()
  {
    super("HTML");
  }

  @Override
  protected Lexer createLexer(CharStream stream)
  {
    return new HtmlLexer(stream);
  }

  @Override
  protected void classifyTokens(TokenSource source, TokenSink sink)
  {
  // Reads tokens until a negative type ends the input; types 6, 9, 13 and 17 are skipped and never
  // styled.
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
      while (type == 17 || type == 6 || type == 13 || type == 9);
      // Token types not listed here are left without a style.
      switch(type)
      {
      case 1:
      case 8:
      case 18:
        sink.emit(token, TokenStyle.MARKUP);
        break;

      case 2:
      case 27:
      case 28:
        sink.emit(token, TokenStyle.COMMENT);
        break;

      case 21:
        sink.emit(token, TokenStyle.KEYWORD);
        break;

      case 7:
      case 22:
        sink.emit(token, TokenStyle.STRING);
        break;

      case 15:
      case 16:
        sink.emit(token, TokenStyle.ENTITY);
        break;

      case 3:
      case 4:
      case 10:
      case 12:
      case 14:
      case 20:
      case 23:
        sink.emit(token, TokenStyle.OPERATOR);
        break;

      case 5:
      case 19:
        sink.emit(token, TokenStyle.ATTRIBUTE);
        break;

      case 24:
        sink.emit(token, TokenStyle.NUMBER);
        break;

      case 25:
        sink.emit(token, TokenStyle.IDENTIFIER);
        break;

      case 26:
        sink.emit(token, TokenStyle.TYPE);
        break;

      case 11:
        sink.emit(token, TokenStyle.TAG);
        break;
      }
    } while (true);
  }
}
