lexer grammar ObjectiveCLexer;

// These types are read by ObjectiveCLanguage.
tokens { PREPROCESSOR, KEYWORD, STRING, NUMBER, CONSTANT, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

PREPROCESSOR : '#' [ \t]* [a-z]+ ('\\' '\r'? '\n' | ~[\r\n/] | '/' ~[/*\r\n])* ;
KEYWORD : 'auto' | 'break' | 'case' | 'char' | 'const' | 'continue' | 'default' | 'do' | 'double' | 'else'
    | 'enum' | 'extern' | 'float' | 'for' | 'goto' | 'if' | 'inline' | 'int' | 'long' | 'register' | 'restrict'
    | 'return' | 'short' | 'signed' | 'sizeof' | 'static' | 'struct' | 'switch' | 'typedef' | 'union'
    | 'unsigned' | 'void' | 'volatile' | 'while' | 'id' | 'instancetype' | 'BOOL' | 'SEL' | 'IMP' | 'self'
    | 'super' | 'in' | 'out' | 'inout' | 'oneway' | 'bycopy' | 'byref' | 'nonatomic' | 'atomic' | 'strong'
    | 'weak' | 'copy' | 'assign' | 'retain' | 'readonly' | 'readwrite' | 'nullable' | 'nonnull'
    | '__block' | '__weak' | '__strong' | '@' [a-z]+ ;
CONSTANT : 'YES' | 'NO' | 'nil' | 'Nil' | 'NULL' | 'true' | 'false' ;
IDENTIFIER : [\p{L}_$] [\p{L}\p{Nd}_$]* ;
STRING : ('@' | 'L' | 'u8' | 'u' | 'U')? '"' ('\\' . | ~["\\\r\n])* '"' | [LuU]? '\'' ('\\' ~[\r\n] ~['\r\n]* | ~['\\\r\n]) '\'' ;
NUMBER : ([0-9]+ ('.' [0-9]*)? | '.' [0-9]+) ([eE] [+-]? [0-9]+)? [uUlLfF]* | '0' [xX] [0-9a-fA-F]+ [uUlL]* | '@' [0-9]+ ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '/*' .*? '*/' ;
OPERATOR : [-+*/%&|^<>=!?:~()[\]{},;.@] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;
