lexer grammar PropertiesLexer;

// These types are read by PropertiesLanguage: a key, its separator, then the value up to a line end
// that is not escaped. The unstyled types (separator, value, white space) are skipped.
tokens { COMMENT, SEPARATOR, KEY, NUMBER, VALUE, WS, ESCAPE }

COMMENT : [ \t\f]* [#!] ~[\r\n]* ;
KEY : (~[ \t\f=:\\\r\n#!] | '\\' .) (~[ \t\f=:\\\r\n] | '\\' .)* ;
SEPARATOR : ([ \t\f]* [=:] | [ \t\f]+) [ \t\f]* -> skip, mode(VAL) ;
WS : [ \t\f\r\n]+ -> skip ;

mode VAL;
ESCAPE : '\\' ('u' [0-9a-fA-F] [0-9a-fA-F] [0-9a-fA-F] [0-9a-fA-F] | '\r'? '\n' [ \t\f]* | ~[\r\n]) ;
NUMBER : '-'? [0-9]+ ('.' [0-9]+)? ;
V_WORD : [\p{L}_] [\p{L}\p{Nd}_]* -> skip ;
V_END : ('\r'? '\n' | '\r') -> skip, mode(DEFAULT_MODE) ;
VALUE : (~[\\\r\n\p{L}0-9_]+ | .) -> skip ;
