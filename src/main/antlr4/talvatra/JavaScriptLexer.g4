lexer grammar JavaScriptLexer;

// These types are read by JavaScriptLanguage.
tokens { KEYWORD, STRING, NUMBER, CONSTANT, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

@members {
	// a '/' starts a regular expression unless it follows an operand (name, literal, ')' or ']')
	private boolean operand;

	@Override
	public Token nextToken() {
		Token t = super.nextToken();
		int type = t.getType();
		if (type == IDENTIFIER || type == NUMBER || type == STRING || type == CONSTANT) operand = true;
		else if (type == OPERATOR || type == KEYWORD) operand = ")]}".contains(t.getText()) || t.getText().equals("this");
		return t;
	}
}

KEYWORD : 'async' | 'await' | 'break' | 'case' | 'catch' | 'class' | 'const' | 'continue' | 'debugger'
    | 'default' | 'delete' | 'do' | 'else' | 'export' | 'extends' | 'finally' | 'for' | 'from' | 'function'
    | 'get' | 'if' | 'import' | 'in' | 'instanceof' | 'let' | 'new' | 'of' | 'return' | 'set' | 'static'
    | 'super' | 'switch' | 'this' | 'throw' | 'try' | 'typeof' | 'var' | 'void' | 'while' | 'with' | 'yield' ;
CONSTANT : 'true' | 'false' | 'null' | 'undefined' | 'NaN' | 'Infinity' ;
IDENTIFIER : [\p{L}_$] [\p{L}\p{Nd}_$]* | '#' [\p{L}_$] [\p{L}\p{Nd}_$]* ;
STRING : '"' ('\\' . | ~["\\\r\n])* '"' | '\'' ('\\' . | ~['\\\r\n])* '\'' | '`' ('\\' . | ~[`\\])* '`' ;
REGEX : '/' ~[*/\r\n] {!operand}? ('\\' ~[\r\n] | '[' ('\\' ~[\r\n] | ~[\]\r\n])* ']' | ~[/\\[\r\n])* '/' [a-z]* -> type(STRING) ;
NUMBER : (DIGITS ('.' DIGITS?)? | '.' DIGITS) ([eE] [+-]? DIGITS)? 'n'?
    | '0' [xX] [0-9a-fA-F] ('_'? [0-9a-fA-F])* 'n'? | '0' [oObB] DIGITS 'n'? ;
LINE_COMMENT : '//' ~[\r\n]* | '#!' ~[\r\n]* ;
BLOCK_COMMENT : '/*' .*? '*/' ;
OPERATOR : [-+*/%&|^<>=!?:~()[\]{},;.] ;
WS : [ \t\f\u00A0\uFEFF]+ ;
NEWLINE : '\r'? '\n' | '\r' | [\u2028\u2029] ;
OTHER : . ;

fragment DIGITS : [0-9] ('_'? [0-9])* ;
