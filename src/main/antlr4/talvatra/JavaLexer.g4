lexer grammar JavaLexer;

// These types are read by JavaLanguage.
tokens { KEYWORD, STRING, NUMBER, OPERATOR, CONSTANT, IDENTIFIER, ANNOTATION, SEPARATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

KEYWORD : 'abstract' | 'assert' | 'boolean' | 'break' | 'byte' | 'case' | 'catch' | 'char' | 'class' | 'const'
    | 'continue' | 'default' | 'do' | 'double' | 'else' | 'enum' | 'extends' | 'final' | 'finally' | 'float'
    | 'for' | 'goto' | 'if' | 'implements' | 'import' | 'instanceof' | 'int' | 'interface' | 'long' | 'native'
    | 'new' | 'package' | 'private' | 'protected' | 'public' | 'return' | 'short' | 'static' | 'strictfp'
    | 'super' | 'switch' | 'synchronized' | 'this' | 'throw' | 'throws' | 'transient' | 'try' | 'void'
    | 'volatile' | 'while' | 'var' | 'record' | 'yield' | 'sealed' | 'permits' | 'non-sealed' | '@interface' ;
CONSTANT : 'true' | 'false' | 'null' ;
IDENTIFIER : [\p{L}_$] [\p{L}\p{Nd}_$]* ;
ANNOTATION : '@' [ \t]* [\p{L}_$] [\p{L}\p{Nd}_$.]* ;
STRING : '"' ('\\' . | ~["\\\r\n])* '"' | '"""' .*? '"""' | '\'' ('\\' ~[\r\n] ~['\r\n]* | ~['\\\r\n]) '\'' ;
NUMBER : (DIGITS ('.' DIGITS?)? | '.' DIGITS) ([eE] [+-]? DIGITS)? [lLfFdD]?
    | '0' [xX] [0-9a-fA-F] ('_'* [0-9a-fA-F])* [lL]? | '0' [bB] [01] ('_'* [01])* [lL]? ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '/*' .*? '*/' ;
OPERATOR : [-+*/%&|^<>=!?:~] ;
SEPARATOR : [()[\]{},;.] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment DIGITS : [0-9] ('_'* [0-9])* ;
