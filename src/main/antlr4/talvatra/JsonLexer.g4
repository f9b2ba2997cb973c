lexer grammar JsonLexer;

// These types are read by JsonLanguage; a string followed by ':' is a member name (IDENTIFIER).
tokens { KEYWORD, STRING, NUMBER, IDENTIFIER, OPERATOR }

@members {
	// true when the next character other than white space is c
	private boolean followedBy(int c) {
		for (int i = 1; ; i++) {
			int next = _input.LA(i);
			if (next != ' ' && next != '\t' && next != '\r' && next != '\n') return next == c;
		}
	}
}

KEYWORD : 'true' | 'false' | 'null' ;
STRING : STR {if (followedBy(':')) setType(IDENTIFIER);} ;
NUMBER : '-'? ('0' | [1-9] [0-9]*) ('.' [0-9]+)? ([eE] [+-]? [0-9]+)? ;
OPERATOR : [{}[\],:] ;
WS : [ \t\r\n]+ ;
OTHER : . ;

fragment STR : '"' ('\\' . | ~["\\\r\n])* '"' ;
