lexer grammar NimLexer;

// These types are read by NimLanguage; pragmas {. .} show as annotations.
tokens { KEYWORD, PRAGMA, STRING, NUMBER, CONSTANT, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

KEYWORD : 'addr' | 'and' | 'as' | 'asm' | 'bind' | 'block' | 'break' | 'case' | 'cast' | 'concept' | 'const'
    | 'continue' | 'converter' | 'defer' | 'discard' | 'distinct' | 'div' | 'do' | 'elif' | 'else' | 'end'
    | 'enum' | 'except' | 'export' | 'finally' | 'for' | 'from' | 'func' | 'if' | 'import' | 'in' | 'include'
    | 'interface' | 'is' | 'isnot' | 'iterator' | 'let' | 'macro' | 'method' | 'mixin' | 'mod' | 'not'
    | 'notin' | 'object' | 'of' | 'or' | 'out' | 'proc' | 'ptr' | 'raise' | 'ref' | 'return' | 'shl' | 'shr'
    | 'static' | 'template' | 'try' | 'tuple' | 'type' | 'using' | 'var' | 'when' | 'while' | 'xor' | 'yield' ;
CONSTANT : 'true' | 'false' | 'nil' ;
IDENTIFIER : [\p{L}] ('_'? [\p{L}\p{Nd}])* | '`' ~[`\r\n]+ '`' ;
PRAGMA : '{.' .*? '.}' ;
STRING : [rR]? '"' ('\\' . | ~["\\\r\n])* '"' | [\p{L}]* '"""' .*? '"""' '"'* | '\'' ('\\' ~[\r\n] ~['\r\n]* | ~['\\\r\n]) '\'' ;
NUMBER : (DIGITS ('.' DIGITS)? ([eE] [+-]? DIGITS)? | '0' [xX] [0-9a-fA-F_]+ | '0' [oObB] [0-9_]+) ('\'' [a-zA-Z] [0-9]*)? ;
LINE_COMMENT : '#' ~[\r\n]* ;
BLOCK_COMMENT : '#[' (BLOCK_COMMENT | .)*? ']#' | '##[' .*? ']##' ;
OPERATOR : [-+*/\\<>=@$~&%|!?^.:()[\]{},;] ;
WS : [ \t]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment DIGITS : [0-9] ('_'? [0-9])* ;
