lexer grammar GoLexer;

// These types are read by GoHighlighter.
tokens { KEYWORD, STRING, OPERATOR, NUMBER, IDENTIFIER, TYPE, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

KEYWORD : 'break' | 'case' | 'chan' | 'const' | 'continue' | 'default' | 'defer' | 'else' | 'fallthrough'
    | 'for' | 'func' | 'go' | 'goto' | 'if' | 'import' | 'interface' | 'map' | 'package' | 'range'
    | 'return' | 'select' | 'struct' | 'switch' | 'type' | 'var' | 'true' | 'false' | 'nil' | 'iota' ;
TYPE : 'any' | 'bool' | 'byte' | 'comparable' | 'complex64' | 'complex128' | 'error' | 'float32' | 'float64'
    | 'int' | 'int8' | 'int16' | 'int32' | 'int64' | 'rune' | 'string'
    | 'uint' | 'uint8' | 'uint16' | 'uint32' | 'uint64' | 'uintptr' ;
IDENTIFIER : [\p{L}_] [\p{L}\p{Nd}_]* ;
STRING : '"' ('\\' ~[\r\n] | ~["\\\r\n])* '"' | '`' ~'`'* '`' | '\'' ('\\' ~[\r\n] ~['\r\n]* | ~['\\\r\n]) '\'' ;
NUMBER : (DIGITS ('.' DIGITS?)? | '.' DIGITS) ([eE] [+-]? DIGITS)? 'i'?
    | '0' [xX] '_'? HEX ('.' HEX?)? ([pP] [+-]? DIGITS)? 'i'? | '0' [oO] '_'? DIGITS | '0' [bB] '_'? DIGITS ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '/*' .*? '*/' ;
OPERATOR : [-+*/%&|^<>=!:()[\]{},;.~] ;
WS : [ \t]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment DIGITS : [0-9] ('_'? [0-9])* ;
fragment HEX : [0-9a-fA-F] ('_'? [0-9a-fA-F])* ;
