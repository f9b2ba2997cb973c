lexer grammar MumpsLexer;

// Types 1-9 are read by MumpsLanguage: a label in column one counts as preprocessor; a command
// word is a keyword only where a command can stand (followed by a space, ':' or the line end).
tokens { LABEL, KEYWORD, STRING, NUMBER, IDENTIFIER, OPERATOR, WS, NEWLINE, COMMENT }

options { caseInsensitive = true; }

@members {
	private boolean commandEnds() {
		int c = _input.LA(1);
		return c == ' ' || c == ':' || c == '\r' || c == '\n' || c == EOF;
	}
}

LABEL : {getCharPositionInLine() == 0}? ([a-z%] [a-z0-9]* | [0-9]+) ;
KEYWORD : ('b' | 'break' | 'c' | 'close' | 'd' | 'do' | 'e' | 'else' | 'f' | 'for' | 'g' | 'goto' | 'h' | 'halt'
    | 'hang' | 'i' | 'if' | 'j' | 'job' | 'k' | 'kill' | 'l' | 'lock' | 'm' | 'merge' | 'n' | 'new' | 'o'
    | 'open' | 'q' | 'quit' | 'r' | 'read' | 's' | 'set' | 'tc' | 'tcommit' | 'tro' | 'trollback' | 'ts'
    | 'tstart' | 'u' | 'use' | 'v' | 'view' | 'w' | 'write' | 'x' | 'xecute' | 'z' [a-z]*) {commandEnds()}?
    | '$' [a-z]+ ;
IDENTIFIER : ('^' | '$$')? [a-z%] [a-z0-9]* | '^' ;
STRING : '"' ('""' | ~["\r\n])* '"' ;
NUMBER : ([0-9]+ ('.' [0-9]*)? | '.' [0-9]+) ('e' [+-]? [0-9]+)? ;
COMMENT : ';' ~[\r\n]* ;
OPERATOR : [-+*/\\#_<>=[\]'!&?@(),:.] ;
WS : [ \t]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;
