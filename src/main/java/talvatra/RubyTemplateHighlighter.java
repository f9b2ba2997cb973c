/*
 * Syntax highlighter for embedded Ruby templates that reads ErbLexer tokens and maps template
 * delimiters, HTML markup and Ruby tokens to shared styles. Token types without a case in the
 * switch are read and left unstyled.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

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
  // Reads tokens until the end of input, shown by a negative type; TEXT tokens are skipped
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
      while (type == ErbLexer.TEXT);
      switch(type)
      {
      // Doctype, CDATA, processing instructions and every template open, close and escape token
      // share the markup style, so template delimiters are styled like markup.
      case ErbLexer.DOCTYPE:
      case ErbLexer.CDATA:
      case ErbLexer.PI:
      case ErbLexer.ERB_OPEN:
      case ErbLexer.TAG_ERB_OPEN:
      case ErbLexer.ERB_CLOSE:
      case ErbLexer.ERB_ESCAPE:
      case ErbLexer.TAG_ERB_CLOSE:
      case ErbLexer.VALUE_ERB:
        sink.emit(token, TokenStyle.MARKUP);
        break;

      case ErbLexer.COMMENT:
        sink.emit(token, TokenStyle.COMMENT);
        break;

      // Tag delimiters, the equals sign and the three operator token types share the operator
      // style.
      case ErbLexer.TAG_OPEN:
      case ErbLexer.EQUALS:
      case ErbLexer.TAG_CLOSE:
      case ErbLexer.SLASH_CLOSE:
      case ErbLexer.OPERATOR:
      case ErbLexer.TAG_OPERATOR:
      case ErbLexer.VALUE_OPERATOR:
        sink.emit(token, TokenStyle.OPERATOR);
        break;

      // Attribute names, symbols and the three instance-variable token types share the attribute
      // style.
      case ErbLexer.ATTR_NAME:
      case ErbLexer.SYMBOL:
      case ErbLexer.IVAR:
      case ErbLexer.TAG_IVAR:
      case ErbLexer.VALUE_IVAR:
        sink.emit(token, TokenStyle.ATTRIBUTE);
        break;

      case ErbLexer.ATTR_STRING:
      case ErbLexer.RUBY_STRING:
        sink.emit(token, TokenStyle.STRING);
        break;

      case ErbLexer.TAG_NAME:
        sink.emit(token, TokenStyle.TAG);
        break;

      case ErbLexer.NAMED_ENTITY:
      case ErbLexer.NUMERIC_ENTITY:
        sink.emit(token, TokenStyle.ENTITY);
        break;

      // All three keyword token types map to the same keyword style.
      case ErbLexer.KEYWORD:
      case ErbLexer.TAG_KEYWORD:
      case ErbLexer.VALUE_KEYWORD:
        sink.emit(token, TokenStyle.KEYWORD);
        break;
      }
    } while (true);
  }
}
