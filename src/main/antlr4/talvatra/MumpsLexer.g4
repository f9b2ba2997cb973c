lexer grammar MumpsLexer;

// These types are read by MumpsLanguage: a label in column one counts as preprocessor; a command
// word is a keyword only where a command can stand (followed by a space, ':' or the line end).
// No predicates: they would keep the lexer from caching its DFA, so actions retype the tokens.
tokens { LABEL, KEYWORD, STRING, NUMBER, IDENTIFIER, OPERATOR, WS, NEWLINE, COMMENT }

options { caseInsensitive = true; }

@members {
	// a name or number in column one is a label: the rules below retype their token
	private boolean label() {
		return _tokenStartCharPositionInLine == 0;
	}

	private boolean commandEnds() {
		int c = _input.LA(1);
		return c == ' ' || c == ':' || c == '\r' || c == '\n' || c == EOF;
	}
}

KEYWORD : ('b' | 'break' | 'c' | 'close' | 'd' | 'do' | 'e' | 'else' | 'f' | 'for' | 'g' | 'goto' | 'h' | 'halt'
    | 'hang' | 'i' | 'if' | 'j' | 'job' | 'k' | 'kill' | 'l' | 'lock' | 'm' | 'merge' | 'n' | 'new' | 'o'
    | 'open' | 'q' | 'quit' | 'r' | 'read' | 's' | 'set' | 'tc' | 'tcommit' | 'tro' | 'trollback' | 'ts'
    | 'tstart' | 'u' | 'use' | 'v' | 'view' | 'w' | 'write' | 'x' | 'xecute' | 'z' [a-z]*) {if (label()) setType(LABEL); else if (!commandEnds()) setType(IDENTIFIER);}
    | '$' [a-z]+ ;
IDENTIFIER : ('^' | '$$') [a-z%] [a-z0-9]* | '^' | [a-z%] [a-z0-9]* {if (label()) setType(LABEL);} ;
STRING : '"' ('""' | ~["\r\n])* '"' ;
NUMBER : ([0-9]+ ('.' [0-9]*)? | '.' [0-9]+) ('e' [+-]? [0-9]+)? {if (label() && getText().matches("[0-9]+")) setType(LABEL);} ;
COMMENT : ';' ~[\r\n]* ;
OPERATOR : [-+*/\\#_<>=[\]'!&?@(),:.] ;
WS : [ \t]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;
