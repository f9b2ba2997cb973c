lexer grammar ShellScriptLexer;

// These types are read by ShellScriptLanguage: variables, assignments and options are keys; the
// keywords come in groups (conditionals, loops, case, functions, builtins).
tokens { SHEBANG, COMMENT, WORD, VARIABLE, BRACED_VARIABLE, IF, LOOP, CASE, SQ_STRING, NUMBER, OPERATOR,
    WS, NEWLINE, SPECIAL_VARIABLE, POSITIONAL, ASSIGN, FUNCTION, FD, GROUP, DQ_STRING, OUTPUT,
    LONG_OPTION, SHORT_OPTION, DIRECTORY, DECLARE, TEST, EVAL, EXIT, APPEND, BASED_NUMBER, BOOLEAN }

@members {
	private String label; // of a here-document whose body starts on the next line
	private boolean pending;

	private boolean ahead(String s) {
		return ahead(1, s);
	}

	private boolean ahead(int from, String s) {
		for (int i = 0; i < s.length(); i++) {
			if (_input.LA(from + i) != s.charAt(i)) return false;
		}
		return true;
	}

	// gives back the last character matched, which only looked ahead at the next token
	private void back() {
		_input.seek(_input.index() - 1);
		getInterpreter().setCharPositionInLine(getInterpreter().getCharPositionInLine() - 1);
	}

	// the line at the cursor ends the here-document
	private boolean atLabel() {
		int i = 1;
		while (_input.LA(i) == '\t') i++;
		int c = _input.LA(i + label.length());
		return ahead(i, label) && (c == '\n' || c == '\r' || c == EOF);
	}
}

SHEBANG : '#!' {_tokenStartLine == 1 && _tokenStartCharPositionInLine == 0}? ~[\r\n]* ;
COMMENT : '#' {_input.LA(-2) == EOF || _input.LA(-2) <= ' ' || ";|&(){}".indexOf(_input.LA(-2)) >= 0}? ~[\r\n]* ;
ASSIGN : NAME '=' {back();} ;
APPEND : NAME '+=' {back();} ;
IF : 'if' | 'then' | 'else' | 'elif' | 'fi' ;
LOOP : 'for' | 'while' | 'until' | 'do' | 'done' | 'select' | 'in' | 'break' | 'continue' ;
CASE : 'case' | 'esac' ;
FUNCTION : 'function' | 'time' | 'coproc' ;
OUTPUT : 'echo' | 'printf' | 'read' ;
DIRECTORY : 'cd' | 'pushd' | 'popd' | 'pwd' ;
DECLARE : 'export' | 'local' | 'declare' | 'readonly' | 'typeset' | 'unset' ;
TEST : '[[' | ']]' | 'test' | '[' {ahead(" ")}? | ']' {_input.LA(-2) == ' '}? ;
EVAL : 'source' | 'eval' | 'exec' | 'trap' | 'set' | 'shift' | 'wait' | 'shopt' ;
EXIT : 'exit' | 'return' ;
BOOLEAN : 'true' | 'false' ;
FD : [0-9]+ [<>] {back();} ;
BASED_NUMBER : '0' [xX] [0-9a-fA-F]+ | '0' [0-7]+ | [0-9]+ '#' [0-9a-zA-Z]+ ;
NUMBER : [0-9]+ ;
LONG_OPTION : '--' [a-zA-Z0-9] [a-zA-Z0-9_-]* ;
SHORT_OPTION : '-' [a-zA-Z] [a-zA-Z0-9]* ;
WORD : WORD_CHAR+ ;
VARIABLE : '$' NAME ;
BRACED_VARIABLE : '${' ~[}\r\n]* '}' | '$((' .*? '))' ;
SPECIAL_VARIABLE : '$' [?#@*$!0_-] ;
POSITIONAL : '$' [1-9] ;
SQ_STRING : '\'' ~'\''* '\'' | '$\'' ('\\' . | ~['\\])* '\'' ;
HEREDOC : '<<' '-'? [ \t]* ['"]? NAME ['"]? {label = getText().replaceAll("[<'\"\\- \t]", ""); pending = true;} -> type(SQ_STRING) ;
DQ_OPEN : '"' -> type(DQ_STRING), pushMode(DQ) ;
GROUP : '$(' | [(){}`] ;
OPERATOR : [|&;<>!=] ;
WS : ([ \t] | '\\' '\r'? '\n')+ ;
NEWLINE : ('\r'? '\n' | '\r') {if (pending) { pending = false; pushMode(HD); }} ;
OTHER : . ;

mode DQ;
DQ_CLOSE : '"' -> type(DQ_STRING), popMode ;
DQ_VARIABLE : '$' NAME -> type(VARIABLE) ;
DQ_BRACED : ('${' ~[}"]* '}' | '$(' ~[)"]* ')' | '`' ~[`"]* '`') -> type(BRACED_VARIABLE) ;
DQ_SPECIAL : '$' [?#@*$!0_-] -> type(SPECIAL_VARIABLE) ;
DQ_POSITIONAL : '$' [1-9] -> type(POSITIONAL) ;
DQ_TEXT : (~["\\$`]+ | '\\' . | [$`]) -> type(DQ_STRING) ;

mode HD;
HD_LINE : {!atLabel()}? (~[\r\n]+ | '\r'? '\n' | '\r') -> type(SQ_STRING) ;
HD_END : [\t]* NAME -> type(SQ_STRING), popMode ;

fragment NAME : [a-zA-Z_] [a-zA-Z0-9_]* ;
fragment WORD_CHAR : ~[ \t\r\n|&;<>()$`"'\\{}=#[\]] | '\\' . ;
