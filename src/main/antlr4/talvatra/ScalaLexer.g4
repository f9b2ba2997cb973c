lexer grammar ScalaLexer;

// These types are read by ScalaLanguage.
tokens { KEYWORD, STRING, NUMBER, CONSTANT, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

KEYWORD : 'abstract' | 'case' | 'catch' | 'class' | 'def' | 'do' | 'else' | 'enum' | 'export' | 'extends'
    | 'final' | 'finally' | 'for' | 'forSome' | 'given' | 'if' | 'implicit' | 'import' | 'lazy' | 'match' | 'new'
    | 'object' | 'override' | 'package' | 'private' | 'protected' | 'return' | 'sealed' | 'super' | 'then'
    | 'this' | 'throw' | 'trait' | 'try' | 'type' | 'val' | 'var' | 'while' | 'with' | 'yield' | 'using' ;
CONSTANT : 'true' | 'false' | 'null' ;
IDENTIFIER : [\p{L}_$] [\p{L}\p{Nd}_$]* | '`' ~[`\r\n]+ '`' ;
STRING : NAME? ('"' ('\\' . | ~["\\\r\n])* '"' | '"""' .*? '"""' '"'*) | '\'' ('\\' ~[\r\n] ~['\r\n]* | ~['\\\r\n]) '\'' ;
NUMBER : (DIGITS ('.' DIGITS)? | '.' DIGITS) ([eE] [+-]? DIGITS)? [lLfFdD]? | '0' [xX] [0-9a-fA-F_]+ [lL]? ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '/*' (BLOCK_COMMENT | .)*? '*/' ;
OPERATOR : [-+*/%&|^<>=!?:~#@.,;()[\]{}] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment NAME : [\p{L}_] [\p{L}\p{Nd}_]* ;
fragment DIGITS : [0-9] ('_'? [0-9])* ;
