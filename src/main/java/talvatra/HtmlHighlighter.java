/*
 * Syntax highlighter for HTML that reads tokens from HtmlLexer and groups its many token types
 * into fewer styles. These styles are markup declarations, comments, keywords, strings, entities,
 * tag punctuation, attribute parts, numbers, identifiers, types and tag names. Token types that
 * are neither skipped nor listed in the switch are left unstyled.
 */
package talvatra;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenSource;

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
  // Reads tokens until a negative type ends the input; TAG_WS, TEXT, SCRIPT_WS and OTHER are skipped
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
      while (type == HtmlLexer.OTHER || type == HtmlLexer.TAG_WS || type == HtmlLexer.SCRIPT_WS || type == HtmlLexer.TEXT);
      switch(type)
      {
      // Doctype, processing instruction and CDATA tokens all use the markup style.
      case HtmlLexer.DOCTYPE:
      case HtmlLexer.PI:
      case HtmlLexer.CDATA:
        sink.emit(token, TokenStyle.MARKUP);
        break;

      case HtmlLexer.COMMENT:
      case HtmlLexer.LINE_COMMENT:
      case HtmlLexer.BLOCK_COMMENT:
        sink.emit(token, TokenStyle.COMMENT);
        break;

      case HtmlLexer.KEYWORD:
        sink.emit(token, TokenStyle.KEYWORD);
        break;

      case HtmlLexer.ATTR_STRING:
      case HtmlLexer.STRING:
        sink.emit(token, TokenStyle.STRING);
        break;

      case HtmlLexer.NAMED_ENTITY:
      case HtmlLexer.NUMERIC_ENTITY:
        sink.emit(token, TokenStyle.ENTITY);
        break;

      // Every tag delimiter, the attribute equals sign and general punctuation share the operator
      // style.
      case HtmlLexer.TAG_OPEN:
      case HtmlLexer.END_TAG_OPEN:
      case HtmlLexer.EQUALS:
      case HtmlLexer.TAG_CLOSE:
      case HtmlLexer.SLASH_CLOSE:
      case HtmlLexer.PUNCT:
      case HtmlLexer.OPERATOR:
        sink.emit(token, TokenStyle.OPERATOR);
        break;

      // Attribute names and ATTR_VALUE tokens share the attribute style, while ATTR_STRING tokens
      // are styled as strings above.
      case HtmlLexer.ATTR_NAME:
      case HtmlLexer.ATTR_VALUE:
        sink.emit(token, TokenStyle.ATTRIBUTE);
        break;

      case HtmlLexer.NUMBER:
        sink.emit(token, TokenStyle.NUMBER);
        break;

      case HtmlLexer.IDENTIFIER:
        sink.emit(token, TokenStyle.IDENTIFIER);
        break;

      case HtmlLexer.TYPE:
        sink.emit(token, TokenStyle.TYPE);
        break;

      case HtmlLexer.TAG_NAME:
        sink.emit(token, TokenStyle.TAG);
        break;
      }
    } while (true);
  }
}
