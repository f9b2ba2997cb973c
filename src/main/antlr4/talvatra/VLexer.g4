lexer grammar VLexer;

// These types are read by VLanguage: attributes [..] and compile-time names @FN show as markup,
// C directives (#flag) and compile-time code ($if) as preprocessor.
tokens { ATTRIBUTE, KEYWORD, STRING, INTEGER, CONSTANT, IDENTIFIER, AT_NAME, OPERATOR, FLOAT, WS, NEWLINE,
    LINE_COMMENT, BLOCK_COMMENT, DIRECTIVE }

ATTRIBUTE : ('@[' | '[' {_tokenStartCharPositionInLine == 0}?) ~[\]\r\n]* ']' ;
KEYWORD : 'as' | 'asm' | 'assert' | 'atomic' | 'break' | 'const' | 'continue' | 'defer' | 'else' | 'enum'
    | 'fn' | 'for' | 'go' | 'goto' | 'if' | 'import' | 'in' | 'interface' | 'is' | 'isreftype' | 'lock'
    | 'match' | 'module' | 'mut' | 'or' | 'pub' | 'return' | 'rlock' | 'select' | 'shared' | 'sizeof'
    | 'spawn' | 'static' | 'struct' | 'type' | 'typeof' | 'union' | 'unsafe' | 'volatile' | '__global' ;
CONSTANT : 'true' | 'false' | 'none' | 'nil' ;
IDENTIFIER : [\p{L}_] [\p{L}\p{Nd}_]* ;
AT_NAME : '@' [\p{L}_] [\p{L}\p{Nd}_]* ;
DIRECTIVE : '#' [a-z]+ ~[\r\n]* | '$' [a-z_]+ ;
STRING : [rc]? ('\'' ('\\' . | ~['\\])* '\'' | '"' ('\\' . | ~["\\])* '"') | '`' ('\\' ~[\r\n] ~[`\r\n]* | ~[`\\\r\n]) '`' ;
FLOAT : DIGITS ('.' DIGITS ([eE] [+-]? DIGITS)? | [eE] [+-]? DIGITS) ;
INTEGER : DIGITS | '0x' [0-9a-fA-F_]+ | '0o' [0-7_]+ | '0b' [01_]+ ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '/*' (BLOCK_COMMENT | .)*? '*/' ;
OPERATOR : [-+*/%&|^<>=!?:~.,;()[\]{}] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment DIGITS : [0-9] [0-9_]* ;
