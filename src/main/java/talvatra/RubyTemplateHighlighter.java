package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

/**
 * Maps lexer token types for embedded Ruby templates to highlight styles.
 */
final class RubyTemplateHighlighter extends TokenizedLanguage
{

  public RubyTemplateHighlighter()
  {
    super("Embedded Ruby Template");
  }

  @Override
  protected Lexer createLexer(CharStream stream)
  {
    return new ErbLexer(stream);
  }

  @Override
  protected void classifyTokens(TokenSource source, TokenSink sink)
  {
  // Reads tokens until the end of input, shown by a negative type; tokens of type 11 are skipped
  // and never styled.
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
      while (type == 11);
      // Token types not listed here are left without a style.
      switch(type)
      {
      case 1:
      case 2:
      case 3:
      case 5:
      case 10:
      case 20:
      case 22:
      case 29:
      case 36:
        sink.emit(token, TokenStyle.MARKUP);
        break;

      case 4:
        sink.emit(token, TokenStyle.COMMENT);
        break;

      case 6:
      case 12:
      case 14:
      case 16:
      case 24:
      case 31:
      case 38:
        sink.emit(token, TokenStyle.OPERATOR);
        break;

      case 7:
      case 21:
      case 26:
      case 33:
      case 39:
        sink.emit(token, TokenStyle.ATTRIBUTE);
        break;

      case 9:
      case 40:
        sink.emit(token, TokenStyle.STRING);
        break;

      case 13:
        sink.emit(token, TokenStyle.TAG);
        break;

      case 17:
      case 18:
        sink.emit(token, TokenStyle.ENTITY);
        break;

      case 23:
      case 30:
      case 37:
        sink.emit(token, TokenStyle.KEYWORD);
        break;
      }
    } while (true);
  }
}
