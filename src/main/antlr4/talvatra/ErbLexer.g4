lexer grammar ErbLexer;

// These types are read by RubyTemplateHighlighter. Ruby code has three modes: in the text (ERB_CLOSE
// to RUBY_OTHER), inside a tag (TAG_ERB_CLOSE to TAG_RUBY_OTHER) and inside a quoted attribute value
// (VALUE_ERB to VALUE_IVAR); Ruby strings are RUBY_STRING in all three.
tokens { DOCTYPE, CDATA, PI, COMMENT, ERB_OPEN, TAG_OPEN, ATTR_NAME, TAG_WS, ATTR_STRING, TAG_ERB_OPEN,
    TEXT, EQUALS, TAG_NAME, TAG_CLOSE, TAG_OTHER, SLASH_CLOSE, NAMED_ENTITY, NUMERIC_ENTITY, OTHER,
    ERB_CLOSE, SYMBOL, ERB_ESCAPE, KEYWORD, OPERATOR, RUBY_ID, IVAR, RUBY_WS, RUBY_OTHER,
    TAG_ERB_CLOSE, TAG_KEYWORD, TAG_OPERATOR, TAG_RUBY_ID, TAG_IVAR, TAG_RUBY_WS, TAG_RUBY_OTHER,
    VALUE_ERB, VALUE_KEYWORD, VALUE_OPERATOR, VALUE_IVAR, RUBY_STRING }

ERB_COMMENT : ERB_COMMENT_F -> type(COMMENT) ;
ERB_ESCAPE : '<%%' | '%%>' ;
ERB_OPEN : ERB_OPEN_F -> pushMode(RUBY) ;
COMMENT : '<!--' .*? '-->' ;
CDATA : '<![CDATA[' .*? ']]>' ;
DOCTYPE : '<!' ~'>'* '>' ;
PI : '<?' .*? '?>' ;
TAG_OPEN : '<' '/'? {Character.isLetter(_input.LA(1))}? -> pushMode(NAME) ;
NAMED_ENTITY : '&' [a-zA-Z] [a-zA-Z0-9]* ';' ;
NUMERIC_ENTITY : '&#' ([0-9]+ | [xX] [0-9a-fA-F]+) ';' ;
TEXT : ~[<&%]+ ;
OTHER : . ;

mode NAME;
TAG_NAME : [a-zA-Z] [a-zA-Z0-9:._-]* -> mode(TAG) ;

mode TAG;
T_COMMENT : ERB_COMMENT_F -> type(COMMENT) ;
TAG_ERB_OPEN : ERB_OPEN_F -> pushMode(TAG_RUBY) ;
TAG_CLOSE : '>' -> popMode ;
SLASH_CLOSE : '/>' -> popMode ;
EQUALS : '=' ;
ATTR_OPEN : '"' -> type(ATTR_STRING), pushMode(VALUE) ;
ATTR_STRING : '\'' ~'\''* '\'' ;
TAG_WS : [ \t\r\n]+ ;
ATTR_NAME : ~[ \t\r\n=>/"'<]+ ;
TAG_OTHER : . ;

mode VALUE;
ATTR_CLOSE : '"' -> type(ATTR_STRING), popMode ;
VALUE_ERB : ERB_OPEN_F -> pushMode(VALUE_RUBY) ;
ATTR_TEXT : (~["<]+ | '<') -> type(ATTR_STRING) ;

mode RUBY;
ERB_CLOSE : ERB_CLOSE_F -> popMode ;
SYMBOL : SYMBOL_F ;
KEYWORD : RUBY_KEYWORD ;
IVAR : IVAR_F ;
RUBY_STRING : RSTRING ;
RUBY_ID : ID ;
OPERATOR : RUBY_OPERATOR ;
RUBY_WS : [ \t\r\n]+ ;
RUBY_OTHER : . ;

mode TAG_RUBY;
TAG_ERB_CLOSE : ERB_CLOSE_F -> popMode ;
TAG_KEYWORD : RUBY_KEYWORD ;
TAG_IVAR : IVAR_F | SYMBOL_F ;
TR_STRING : RSTRING -> type(RUBY_STRING) ;
TAG_RUBY_ID : ID ;
TAG_OPERATOR : RUBY_OPERATOR ;
TAG_RUBY_WS : [ \t\r\n]+ ;
TAG_RUBY_OTHER : . ;

mode VALUE_RUBY;
V_CLOSE : ERB_CLOSE_F -> type(VALUE_ERB), popMode ;
VALUE_KEYWORD : RUBY_KEYWORD ;
VALUE_IVAR : IVAR_F | SYMBOL_F ;
VR_STRING : RSTRING -> type(RUBY_STRING) ;
VR_ID : ID -> type(TAG_RUBY_ID) ;
VALUE_OPERATOR : RUBY_OPERATOR ;
VR_WS : [ \t\r\n]+ -> type(TAG_RUBY_WS) ;
VR_OTHER : . -> type(TAG_RUBY_OTHER) ;

fragment ERB_COMMENT_F : '<%#' .*? '%>' ;
fragment ERB_OPEN_F : '<%' [=-]? ;
fragment ERB_CLOSE_F : '-'? '%>' ;
fragment RUBY_KEYWORD : 'alias' | 'and' | 'begin' | 'break' | 'case' | 'class' | 'def' | 'defined?' | 'do'
    | 'else' | 'elsif' | 'end' | 'ensure' | 'false' | 'for' | 'if' | 'in' | 'module' | 'next' | 'nil' | 'not'
    | 'or' | 'redo' | 'rescue' | 'retry' | 'return' | 'self' | 'super' | 'then' | 'true' | 'undef' | 'unless'
    | 'until' | 'when' | 'while' | 'yield' ;
fragment ID : [\p{L}\p{Nd}_]+ [?!]? ;
fragment IVAR_F : ('@' '@'? | '$') [\p{L}_] [\p{L}\p{Nd}_]* ;
fragment SYMBOL_F : ':' [\p{L}_] [\p{L}\p{Nd}_]* [?!]? | [\p{L}_] [\p{L}\p{Nd}_]* ':' ;
fragment RSTRING : '"' ('\\' . | ~["\\])* '"' | '\'' ('\\' . | ~['\\])* '\'' ;
fragment RUBY_OPERATOR : [-+*/=<>!&|^~?:.,;()[\]{}%] ;
