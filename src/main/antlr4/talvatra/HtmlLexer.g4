lexer grammar HtmlLexer;

// These types are read by HtmlHighlighter; KEYWORD to BLOCK_COMMENT belong to the script inside
// <script>...</script>.
tokens { DOCTYPE, COMMENT, TAG_OPEN, END_TAG_OPEN, ATTR_NAME, TAG_WS, ATTR_STRING, PI, TEXT, EQUALS, TAG_NAME,
    TAG_CLOSE, SCRIPT_WS, SLASH_CLOSE, NAMED_ENTITY, NUMERIC_ENTITY, OTHER, CDATA, ATTR_VALUE, PUNCT,
    KEYWORD, STRING, OPERATOR, NUMBER, IDENTIFIER, TYPE, LINE_COMMENT, BLOCK_COMMENT }

@members {
	private boolean closing, script;

	private boolean ahead(String word) {
		for (int i = 0; i < word.length(); i++) {
			if (Character.toLowerCase(_input.LA(i + 1)) != word.charAt(i)) return false;
		}
		return true;
	}
}

COMMENT : '<!--' .*? '-->' ;
CDATA : '<![CDATA[' .*? ']]>' ;
DOCTYPE : '<!' ~'>'* '>' ;
PI : '<?' .*? '?>' ;
TAG_OPEN : '<' {Character.isLetter(_input.LA(1))}? {closing = false;} -> pushMode(NAME) ;
END_TAG_OPEN : '</' {Character.isLetter(_input.LA(1))}? {closing = true;} -> pushMode(NAME) ;
NAMED_ENTITY : '&' [a-zA-Z] [a-zA-Z0-9]* ';' ;
NUMERIC_ENTITY : '&#' ([0-9]+ | [xX] [0-9a-fA-F]+) ';' ;
TEXT : ~[<&]+ ;
OTHER : . ;

mode NAME;
TAG_NAME : [a-zA-Z] [a-zA-Z0-9:._-]* {script = !closing && getText().equalsIgnoreCase("script");} -> mode(ATTRS) ;

mode ATTRS;
TAG_CLOSE : '>' {popMode(); if (script) pushMode(SCRIPT);} ;
SLASH_CLOSE : '/>' -> popMode ;
EQUALS : '=' -> pushMode(VALUE) ;
TAG_WS : [ \t\r\n]+ ;
ATTR_NAME : ~[ \t\r\n=>/"'<]+ ;
A_OTHER : . -> type(OTHER) ;

mode VALUE;
ATTR_STRING : ('"' ~'"'* '"' | '\'' ~'\''* '\'') -> popMode ;
ATTR_VALUE : ~[ \t\r\n>"'=<`]+ -> popMode ;
V_WS : [ \t\r\n]+ -> type(TAG_WS) ;
V_OTHER : . -> type(OTHER), popMode ;

mode SCRIPT;
S_END : '</' {ahead("script")}? {closing = true;} -> type(END_TAG_OPEN), mode(NAME) ;
KEYWORD : 'async' | 'await' | 'break' | 'case' | 'catch' | 'class' | 'const' | 'continue' | 'default'
    | 'delete' | 'do' | 'else' | 'export' | 'extends' | 'false' | 'finally' | 'for' | 'function' | 'if'
    | 'import' | 'in' | 'instanceof' | 'let' | 'new' | 'null' | 'of' | 'return' | 'static' | 'super'
    | 'switch' | 'this' | 'throw' | 'true' | 'try' | 'typeof' | 'undefined' | 'var' | 'void' | 'while' | 'yield' ;
TYPE : 'Array' | 'Boolean' | 'Date' | 'Error' | 'JSON' | 'Map' | 'Math' | 'Number' | 'Object' | 'Promise'
    | 'RegExp' | 'Set' | 'String' | 'Symbol' | 'console' | 'document' | 'window' ;
IDENTIFIER : [\p{L}_$] [\p{L}\p{Nd}_$]* ;
STRING : '"' ('\\' . | ~["\\\r\n])* '"' | '\'' ('\\' . | ~['\\\r\n])* '\'' | '`' ('\\' . | ~[`\\])* '`' ;
NUMBER : ([0-9]+ ('.' [0-9]*)? | '.' [0-9]+) ([eE] [+-]? [0-9]+)? | '0' [xX] [0-9a-fA-F]+ ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '/*' .*? '*/' ;
OPERATOR : [-+*/%&|^<>=!?:~] ;
PUNCT : [()[\]{},;.] ;
SCRIPT_WS : [ \t\r\n]+ ;
S_OTHER : . -> type(OTHER) ;
