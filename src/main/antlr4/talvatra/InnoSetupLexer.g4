lexer grammar InnoSetupLexer;

// These types are read by InnoSetupLanguage; the CODE_ types belong to the Pascal script of the [Code]
// section.
// The unstyled types (white space, line ends, other characters) are skipped.
tokens { DIRECTIVE, INLINE_DIRECTIVE, SECTION, STRING, NUMBER, OPERATOR, WS, NEWLINE, COMMENT, IDENTIFIER,
    CODE_COMMENT, OTHER, CODE_OPERATOR, CODE_OTHER, CODE_KEYWORD, CODE_NUMBER, CODE_STRING }

@members {
	private void section() {
		if (getText().equalsIgnoreCase("[code]")) mode(CODE); else mode(DEFAULT_MODE);
	}
}

SECTION : '[' {_tokenStartCharPositionInLine == 0}? ~[\]\r\n]+ ']' {section();} ;
COMMENT : [ \t]* (';' | '//') {_tokenStartCharPositionInLine == 0}? ~[\r\n]* ;
DIRECTIVE : '#' [ \t]* [a-zA-Z]+ ;
INLINE_DIRECTIVE : '{#' ~[}\r\n]* '}' ;
STRING : '"' ('""' | ~["\r\n])* '"' ;
NUMBER : [0-9]+ ('.' [0-9]+)* | '$' [0-9a-fA-F]+ ;
IDENTIFIER : [a-zA-Z_] [a-zA-Z0-9_]* ;
OPERATOR : [:;=,|+\-*/<>()] ;
WS : [ \t]+ -> skip ;
NEWLINE : ('\r'? '\n' | '\r') -> skip ;
OTHER : . -> skip ;

mode CODE;
C_SECTION : '[' {_tokenStartCharPositionInLine == 0}? [a-zA-Z]+ ']' {section();} -> type(SECTION) ;
C_DIRECTIVE : '#' {_tokenStartCharPositionInLine == 0}? [ \t]* [a-zA-Z]+ -> type(DIRECTIVE) ;
C_INLINE : '{#' ~[}\r\n]* '}' -> type(INLINE_DIRECTIVE) ;
CODE_KEYWORD options { caseInsensitive = true; } : 'and' | 'array' | 'begin' | 'case' | 'const' | 'div'
    | 'do' | 'downto' | 'else' | 'end' | 'except' | 'exit' | 'finally' | 'for' | 'function' | 'if' | 'in'
    | 'mod' | 'nil' | 'not' | 'of' | 'or' | 'procedure' | 'program' | 'record' | 'repeat' | 'set' | 'shl'
    | 'shr' | 'then' | 'to' | 'try' | 'type' | 'until' | 'var' | 'while' | 'with' | 'xor' | 'true' | 'false' ;
C_IDENTIFIER : [a-zA-Z_] [a-zA-Z0-9_]* -> type(IDENTIFIER) ;
CODE_STRING : ('\'' ~['\r\n]* '\'' | '#' [0-9]+)+ ;
CODE_NUMBER : [0-9]+ ('.' [0-9]+)? ('e' [+-]? [0-9]+)? | '$' [0-9a-fA-F]+ ;
CODE_COMMENT : '//' ~[\r\n]* | '{' ~'}'* '}' | '(*' .*? '*)' ;
CODE_OPERATOR : [-+*/=<>@^:.] ;
C_WS : [ \t]+ -> skip ;
C_NEWLINE : ('\r'? '\n' | '\r') -> skip ;
CODE_OTHER : . -> skip ;
