lexer grammar KotlinLexer;

// These types are read by KotlinLanguage; a script's "#!" line counts as preprocessor.
tokens { KEYWORD, STRING, NUMBER, OPERATOR, CONSTANT, IDENTIFIER, ANNOTATION, SHEBANG, SEPARATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

KEYWORD : 'as' | 'break' | 'class' | 'continue' | 'do' | 'else' | 'for' | 'fun' | 'if' | 'in' | 'interface'
    | 'is' | 'object' | 'package' | 'return' | 'super' | 'this' | 'throw' | 'try' | 'typealias' | 'typeof'
    | 'val' | 'var' | 'when' | 'while' | 'by' | 'catch' | 'constructor' | 'delegate' | 'dynamic' | 'field'
    | 'file' | 'finally' | 'get' | 'import' | 'init' | 'param' | 'property' | 'receiver' | 'set' | 'setparam'
    | 'where' | 'abstract' | 'actual' | 'annotation' | 'companion' | 'const' | 'crossinline' | 'data' | 'enum'
    | 'expect' | 'external' | 'final' | 'infix' | 'inline' | 'inner' | 'internal' | 'lateinit' | 'noinline'
    | 'open' | 'operator' | 'out' | 'override' | 'private' | 'protected' | 'public' | 'reified' | 'sealed'
    | 'suspend' | 'tailrec' | 'vararg' | 'value' ;
CONSTANT : 'true' | 'false' | 'null' ;
IDENTIFIER : [\p{L}_] [\p{L}\p{Nd}_]* | '`' ~[`\r\n]+ '`' ;
ANNOTATION : '@' [\p{L}_] [\p{L}\p{Nd}_.]* (':' [\p{L}_] [\p{L}\p{Nd}_.]*)? ;
SHEBANG : '#!' ~[\r\n]* ;
STRING : '"' ('\\' . | ~["\\\r\n])* '"' | '"""' .*? '"""' '"'* | '\'' ('\\' ~[\r\n] ~['\r\n]* | ~['\\\r\n]) '\'' ;
NUMBER : (DIGITS ('.' DIGITS)? | '.' DIGITS) ([eE] [+-]? DIGITS)? [fFL]? 'u'? 'L'?
    | '0' [xX] [0-9a-fA-F] ('_'* [0-9a-fA-F])* [uU]? 'L'? | '0' [bB] [01] ('_'* [01])* [uU]? 'L'? ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '/*' (BLOCK_COMMENT | .)*? '*/' ;
OPERATOR : [-+*/%&|<>=!?:] ;
SEPARATOR : [()[\]{},;.] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment DIGITS : [0-9] ('_'* [0-9])* ;
