lexer grammar RustLexer;

// These types are read by RustLanguage: attributes and macro calls count as preprocessor.
tokens { ATTRIBUTE, KEYWORD, STRING, NUMBER, CONSTANT, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

ATTRIBUTE : '#' '!'? '[' ~[\]]* ']' | NAME '!' {_input.LA(1) != '='}? ;
KEYWORD : 'as' | 'async' | 'await' | 'break' | 'const' | 'continue' | 'crate' | 'dyn' | 'else' | 'enum' | 'extern'
    | 'fn' | 'for' | 'if' | 'impl' | 'in' | 'let' | 'loop' | 'match' | 'mod' | 'move' | 'mut' | 'pub' | 'ref'
    | 'return' | 'self' | 'Self' | 'static' | 'struct' | 'super' | 'trait' | 'type' | 'union' | 'unsafe' | 'use'
    | 'where' | 'while' | 'yield' | 'bool' | 'char' | 'str' | 'i8' | 'i16' | 'i32' | 'i64' | 'i128' | 'isize'
    | 'u8' | 'u16' | 'u32' | 'u64' | 'u128' | 'usize' | 'f32' | 'f64' ;
CONSTANT : 'true' | 'false' ;
IDENTIFIER : 'r#'? NAME | '\'' NAME ;
STRING : [bc]? '"' ('\\' . | ~["\\])* '"' | [bc]? 'r' (RAW0 | RAW1 | RAW2)
    | 'b'? '\'' ('\\' ~[\r\n] ~['\r\n]* | ~['\\\r\n]) '\'' ;
NUMBER : DIGITS ('.' DIGITS)? ([eE] [+-]? DIGITS)? SUFFIX? | '0x' [0-9a-fA-F_]+ SUFFIX? | '0o' [0-7_]+ SUFFIX? | '0b' [01_]+ SUFFIX? ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '/*' (BLOCK_COMMENT | .)*? '*/' ;
OPERATOR : [-+*/%&|^<>=!?:~@.,;#$()[\]{}] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment NAME : [\p{L}_] [\p{L}\p{Nd}_]* ;
fragment DIGITS : [0-9] [0-9_]* ;
fragment SUFFIX : [iuf] [0-9]+ | [iu] 'size' ;
fragment RAW0 : '"' ~'"'* '"' ;
fragment RAW1 : '#"' .*? '"#' ;
fragment RAW2 : '##"' .*? '"##' ;
