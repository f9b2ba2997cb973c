/*
 * Runs one sample text through each language's tokenizer and checks that chosen fragments come out
 * as single style ranges of the expected style. Each check is queued rather than asserted at once,
 * so the single assertAll at the end reports every mismatch across all languages instead of
 * stopping at the first.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;
import static talvatra.TokenStyle.*;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.custom.StyleRange;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class TokenizedLanguageTest {
  private final List<Executable> checks = new ArrayList<>();

  /** Each fragment (its first occurrence in the text) must be exactly one range of the given style. */
  private void check(TokenizedLanguage language, String text, Object... expected) {
    StyleRange[] ranges = language.getRanges(text);
    for (int i = 0; i < expected.length; i += 2) {
      String fragment = (String) expected[i];
      Object style = expected[i + 1];
      // Only the first occurrence is checked. A fragment absent from the text gives -1, which no
      // range matches, so the expected style is then compared with null.
      int start = text.indexOf(fragment);
      checks.add(() -> {
        Object actual = null;
        for (StyleRange r : ranges) {
          if (r.start == start && r.length == fragment.length()) {
            // The style is carried in the range's data, and if several ranges match, the last one
            // wins.
            actual = r.data;
          }
        }
        assertEquals(style, actual, language.getName() + ": " + fragment);
      });
    }
  }

  @Test
  void everyLanguageStylesItsKeywordsStringsCommentsAndNumbers() {
    // C family
    check(new JavaLanguage(), "@Override int f() { String s = \"\uD83D\uDE00\"; return 42; } // c\n/* b */ x = null;",
        "@Override", ANNOTATION, "int", KEYWORD, "\"\uD83D\uDE00\"", STRING, "42", NUMBER, "// c", COMMENT, "/* b */", COMMENT, "null", CONSTANT);
    check(new JavaScriptLanguage(), "const s = `t${x}`; // c\nlet n = 0xFFn, u = undefined;",
        "const", KEYWORD, "`t${x}`", STRING, "0xFFn", NUMBER, "// c", COMMENT, "undefined", CONSTANT);
    // The nested comment must end only at the outer close.
    check(new KotlinLanguage(), "#!/usr/bin/env kotlin\n@JvmStatic fun f() = \"s\" + 1.5f /* a /* n */ b */",
        "#!/usr/bin/env kotlin", PREPROCESSOR, "@JvmStatic", ANNOTATION, "fun", KEYWORD, "\"s\"", STRING, "1.5f", NUMBER, "/* a /* n */ b */", COMMENT);
    // The s prefix is part of the interpolated string.
    check(new ScalaLanguage(), "val s = s\"x $y\" + 0xFFL // c\n",
        "val", KEYWORD, "s\"x $y\"", STRING, "0xFFL", NUMBER, "// c", COMMENT);
    check(new ObjectiveCLanguage(), "#import <Foundation/Foundation.h>\n@interface A // c\nNSString *s = @\"hi\"; BOOL b = YES; int n = 0x1F;",
        "#import <Foundation/Foundation.h>", PREPROCESSOR, "@interface", KEYWORD, "// c", COMMENT, "@\"hi\"", STRING, "YES", CONSTANT, "0x1F", NUMBER);
    check(new GoHighlighter(), "func f() string { return `raw` + 0x1F } // c",
        "func", KEYWORD, "string", TYPE, "`raw`", STRING, "0x1F", NUMBER, "// c", COMMENT);
    // The raw string's inner quotes don't end it, and the macro name with its bang is styled as
    // preprocessor.
    check(new RustLanguage(), "#[test]\nfn main() { println!(r#\"a \"q\"\"#, 0xFF_u8); } /* c */",
        "#[test]", PREPROCESSOR, "fn", KEYWORD, "println!", PREPROCESSOR, "r#\"a \"q\"\"#", STRING, "0xFF_u8", NUMBER, "/* c */", COMMENT);
    check(new VLanguage(), "@[heap]\n#flag -lm\nfn main() { s := 'hi' + 42 + 1.5 } // c",
        "@[heap]", MARKUP, "#flag -lm", PREPROCESSOR, "fn", KEYWORD, "'hi'", STRING, "42", NUMBER, "1.5", NUMBER, "// c", COMMENT);
    // Object keys are styled apart from string values.
    check(new JsonLanguage(), "{\"key\" : [\"v\", -2.5e3, true]}",
        "\"key\"", IDENTIFIER, "\"v\"", STRING, "-2.5e3", NUMBER, "true", KEYWORD, "{", OPERATOR);
    // scripting languages
    check(new PythonLanguage(), "@cached\ndef f():\n    \"\"\"Doc.\"\"\"\n    return \"\"\"s\"\"\" if x is None else 0x1F  # c",
        "@cached", PREPROCESSOR, "def", KEYWORD, "\"\"\"Doc.\"\"\"", COMMENT, "\"\"\"s\"\"\"", STRING, "None", CONSTANT, "0x1F", NUMBER, "# c", COMMENT);
    // A symbol key with its colon counts as a string, and the begin/end block spans lines.
    check(new RubyLanguage(), "def f = { key: 'v', n: 2.5 } # c\n=begin\nb\n=end",
        "def", KEYWORD, "key:", STRING, "'v'", STRING, "2.5", NUMBER, "# c", COMMENT, "=begin\nb\n=end", COMMENT);
    check(new PerlLanguage(), "use strict;\nmy $x = q{t} . 0x1F; # c\n=pod\ndoc\n=cut\n",
        "use", PREPROCESSOR, "my", KEYWORD, "$x", IDENTIFIER, "q{t}", STRING, "0x1F", NUMBER, "# c", COMMENT, "=pod\ndoc\n=cut", COMMENT);
    // The first quote alone must be one string range, so the variable inside it is styled
    // separately.
    check(new ShellScriptLanguage(), "#!/bin/sh\nif [ -f \"$f\" ]; then echo 2>&1 $1 --all; fi # c\nX=0x1F",
        "#!/bin/sh", PREPROCESSOR, "if", KEYWORD, "-f", KEY, "\"", STRING, "$f", KEY, "2", NUMBER, "$1", KEY, "--all", KEY,
        "# c", COMMENT, "X", KEY, "0x1F", NUMBER);
    // A doubled quote stays inside the string, and :id is a bind parameter styled as preprocessor.
    check(new SqlLanguage(), "select a from t where b = 'it''s' and c = :id -- c\n/* b */ limit 10",
        "select", KEYWORD, "'it''s'", STRING, ":id", PREPROCESSOR, "-- c", COMMENT, "/* b */", COMMENT, "10", NUMBER);
    // The label starts the first line, and the first X is the variable set by S.
    check(new MumpsLanguage(), "START ; c\n S X=\"a\"\"b\" W $P(X,1.5)\n",
        "START", PREPROCESSOR, "; c", COMMENT, "W", KEYWORD, "X", IDENTIFIER, "\"a\"\"b\"", STRING, "$P", KEYWORD, "1.5", NUMBER);
    check(new NimLanguage(), "proc f() {.inline.} = echo r\"x\" & 0xFF # c\n#[ b ]#",
        "proc", KEYWORD, "{.inline.}", ANNOTATION, "r\"x\"", STRING, "0xFF", NUMBER, "# c", COMMENT, "#[ b ]#", COMMENT);
    // The control-character suffix #13 belongs to the quoted string.
    check(new PascalLanguage(), "BEGIN s := 'it''s'#13; x := $FF; { c } if p = nil then (* b *) END.",
        "BEGIN", KEYWORD, "'it''s'#13", STRING, "$FF", NUMBER, "{ c }", COMMENT, "nil", CONSTANT, "(* b *)", COMMENT);
    // Bit-string and based literals are numbers, while a plain quoted string is not.
    check(new Vhdl93Language(), "entity E is -- c\nx <= X\"FF\" + 16#FF# + \"01\";",
        "entity", KEYWORD, "-- c", COMMENT, "X\"FF\"", NUMBER, "16#FF#", NUMBER, "\"01\"", STRING);
    check(new InnoSetupLanguage(), "#define App \"Demo\"\n; c\n[Code]\nbegin x := 'str' + $FF; { b } end;",
        "#define", PREPROCESSOR, "\"Demo\"", STRING, "; c", COMMENT, "[Code]", KEYWORD, "begin", KEYWORD, "'str'", STRING, "$FF", NUMBER, "{ b }", COMMENT);
    check(new PropertiesLanguage(), "# c\nkey.a = port 8080 \\u0041\n",
        "# c", COMMENT, "key.a", KEY, "8080", NUMBER, "\\u0041", ESCAPE);
    // markup with embedded languages
    check(new HtmlHighlighter(), "<!-- c --><p class=\"x\">&amp;<script>var n = 42; // s\n</script></p>",
        "<!-- c -->", COMMENT, "p", TAG, "class", ATTRIBUTE, "\"x\"", STRING, "&amp;", ENTITY, "var", KEYWORD, "42", NUMBER, "// s", COMMENT, "</", OPERATOR);
    check(new PhpLanguage(), "<b>x</b><?php $a = ['k' => 0x1F]; echo \"v $a\\n\"; // c\n?>",
        "<b", MARKUP, "<?php", MARKUP, "$a", VARIABLE, "'k'", KEY, "0x1F", NUMBER, "echo", KEYWORD, "\\n", ESCAPE, "// c", COMMENT, "?>", MARKUP);
    // Ruby inside the template delimiters is styled by the template language, even within a tag or
    // attribute value.
    check(new RubyTemplateHighlighter(), "<%# c %><a href=\"<%= url %>\" <%= if @x %>>&lt;<% link_to \"s\", class: :b %></a>",
        "<%# c %>", COMMENT, "a", TAG, "href", ATTRIBUTE, "<%=", MARKUP, "if", KEYWORD, "@x", ATTRIBUTE, "&lt;", ENTITY, "\"s\"", STRING, "class:", ATTRIBUTE);
    assertAll(checks);
  }
}
