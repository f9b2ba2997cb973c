lexer grammar PythonLexer;

// These types are read by PythonLanguage: decorators count as preprocessor; a triple-quoted string
// standing alone at the start of a logical line is a docstring, shown as a comment.
tokens { DECORATOR, KEYWORD, STRING, NUMBER, CONSTANT, IDENTIFIER, OPERATOR, WS, NEWLINE, COMMENT, DOCSTRING }

@members {
	private boolean code; // the current logical line has a token other than white space
	private int depth; // open brackets

	@Override
	public Token nextToken() {
		Token t = super.nextToken();
		int type = t.getType();
		if (type == NEWLINE) code = depth > 0;
		else if (type != WS && type != COMMENT) code = true;
		if (type == OPERATOR) depth = Math.max(0, depth + ("([{".contains(t.getText()) ? 1 : ")]}".contains(t.getText()) ? -1 : 0));
		return t;
	}
}

DECORATOR : '@' {!code}? [ \t]* NAME ([ \t]* '.' [ \t]* NAME)* ;
KEYWORD : 'and' | 'as' | 'assert' | 'async' | 'await' | 'break' | 'class' | 'continue' | 'def' | 'del' | 'elif'
    | 'else' | 'except' | 'finally' | 'for' | 'from' | 'global' | 'if' | 'import' | 'in' | 'is' | 'lambda'
    | 'nonlocal' | 'not' | 'or' | 'pass' | 'raise' | 'return' | 'try' | 'while' | 'with' | 'yield' ;
CONSTANT : 'True' | 'False' | 'None' | 'NotImplemented' | 'Ellipsis' | '__debug__' ;
DOCSTRING : PREFIX? ('"""' {!code}? .*? '"""' | '\'\'\'' {!code}? .*? '\'\'\'') ;
STRING : PREFIX? ('"""' .*? '"""' | '\'\'\'' .*? '\'\'\'' | '"' ('\\' . | ~["\\\r\n])* '"' | '\'' ('\\' . | ~['\\\r\n])* '\'') ;
IDENTIFIER : NAME ;
NUMBER : (DIGITS ('.' DIGITS?)? | '.' DIGITS) ([eE] [+-]? DIGITS)? [jJ]? | '0' [xX] '_'? [0-9a-fA-F_]+ | '0' [oObB] '_'? [0-9_]+ ;
COMMENT : '#' ~[\r\n]* ;
OPERATOR : [-+*/%@&|^~<>=!.,:;()[\]{}] ;
WS : ([ \t\f] | '\\' '\r'? '\n')+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment NAME : [\p{L}_] [\p{L}\p{Nd}_]* ;
fragment PREFIX : [rRbBuUfF] [rRbBfF]? ;
fragment DIGITS : [0-9] ('_'? [0-9])* ;
