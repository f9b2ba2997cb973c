lexer grammar PhpLexer;

// These types are read by PhpLanguage; the six number kinds are DECIMAL, HEX, OCTAL, BINARY, FLOAT and
// EXP_FLOAT. A string before "=>" is an array key.
tokens { OPEN_TAG, HTML_COMMENT, DECIMAL, HEX, VARIABLE, WS, SQ_STRING, CLOSE_TAG, NEWLINE, OCTAL, KEY,
    BINARY, HTML_TEXT, FLOAT, ESCAPE, CODE_ESCAPE, PUNCT, HTML_TAG, DQ_VARIABLE, OTHER, LINE_COMMENT,
    BLOCK_COMMENT, KEYWORD, DQ_STRING, EXP_FLOAT, IDENTIFIER, OPERATOR }

@members {
	private boolean followedBy(String s) {
		int i = 1;
		while (Character.isWhitespace(_input.LA(i))) i++;
		for (int k = 0; k < s.length(); k++) {
			if (_input.LA(i + k) != s.charAt(k)) return false;
		}
		return true;
	}

	private String label = ""; // of the open heredoc

	// the line at the cursor closes the heredoc
	private boolean atLabel() {
		int i = 1;
		while (_input.LA(i) == ' ' || _input.LA(i) == '\t') i++;
		for (int k = 0; k < label.length(); k++) {
			if (_input.LA(i + k) != label.charAt(k)) return false;
		}
		int c = _input.LA(i + label.length());
		return !Character.isLetterOrDigit(c) && c != '_';
	}
}

OPEN_TAG : ('<?php' | '<?=' | '<?' [ \t\r\n]) -> pushMode(PHP) ;
HTML_COMMENT : '<!--' .*? '-->' ;
HTML_TAG : '<' '/'? [a-zA-Z!] [a-zA-Z0-9:-]* | '/'? '>' ;
HTML_TEXT : ~[<>/]+ | . ;

mode PHP;
CLOSE_TAG : '?>' -> popMode ;
KEYWORD options { caseInsensitive = true; } : 'abstract' | 'and' | 'array' | 'as' | 'break' | 'callable'
    | 'case' | 'catch' | 'class' | 'clone' | 'const' | 'continue' | 'declare' | 'default' | 'do' | 'echo'
    | 'else' | 'elseif' | 'empty' | 'enddeclare' | 'endfor' | 'endforeach' | 'endif' | 'endswitch'
    | 'endwhile' | 'enum' | 'extends' | 'false' | 'final' | 'finally' | 'fn' | 'for' | 'foreach' | 'function'
    | 'global' | 'goto' | 'if' | 'implements' | 'include' | 'include_once' | 'instanceof' | 'insteadof'
    | 'interface' | 'isset' | 'list' | 'match' | 'namespace' | 'new' | 'null' | 'or' | 'print' | 'private'
    | 'protected' | 'public' | 'readonly' | 'require' | 'require_once' | 'return' | 'static' | 'switch'
    | 'throw' | 'trait' | 'true' | 'try' | 'unset' | 'use' | 'var' | 'while' | 'xor' | 'yield' ;
VARIABLE : '$'+ NAME ;
IDENTIFIER : NAME ('\\' NAME)* | '\\' NAME ('\\' NAME)* ;
KEY : (SQ | '"' ~["$\\\r\n]* '"') {followedBy("=>")}? ;
SQ_STRING : SQ ;
HEREDOC : '<<<' [ \t]* ['"]? NAME ['"]? {label = getText().replaceAll("[<'\" \t]", "");} -> type(DQ_STRING), pushMode(HD) ;
DQ_OPEN : '"' -> type(DQ_STRING), pushMode(DQ) ;
EXP_FLOAT : ([0-9]+ ('.' [0-9]*)? | '.' [0-9]+) [eE] [+-]? [0-9]+ ;
FLOAT : [0-9]+ '.' [0-9]* | '.' [0-9]+ ;
HEX : '0' [xX] [0-9a-fA-F_]+ ;
BINARY : '0' [bB] [01_]+ ;
OCTAL : '0' [oO]? [0-7_]+ ;
DECIMAL : [0-9] [0-9_]* ;
LINE_COMMENT : ('//' | '#') (~[\r\n?] | '?' ~[>\r\n])* ;
BLOCK_COMMENT : '/*' .*? '*/' ;
OPERATOR : [-+*/%=<>!&|^~?:.@] ;
PUNCT : [;,()[\]{}] ;
WS : [ \t]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

mode DQ;
DQ_CLOSE : '"' -> type(DQ_STRING), popMode ;
CODE_ESCAPE : '\\' ([0-7] [0-7]? [0-7]? | 'x' [0-9a-fA-F] [0-9a-fA-F]? | 'u{' [0-9a-fA-F]+ '}') ;
ESCAPE : '\\' . ;
DQ_VARIABLE : '$' NAME ('->' NAME | '[' ~[\]"]* ']')? | '{$' ~[}"]* '}' | '${' ~[}"]* '}' ;
DQ_TEXT : (~["\\${]+ | [{$]) -> type(DQ_STRING) ;

mode HD;
HD_END : {atLabel()}? [ \t]* NAME -> type(DQ_STRING), popMode ;
HD_LINE : {!atLabel()}? (~[\r\n]+ | '\r'? '\n' | '\r') -> type(DQ_STRING) ;

fragment NAME : [a-zA-Z_\u0080-\uFFFF] [a-zA-Z0-9_\u0080-\uFFFF]* ;
fragment SQ : '\'' ('\\' . | ~['\\])* '\'' ;
