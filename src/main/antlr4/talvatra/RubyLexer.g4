lexer grammar RubyLexer;

// These types are read by RubyLanguage; symbols show as strings, =begin/=end blocks as comments.
tokens { KEYWORD, STRING, NUMBER, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

KEYWORD : 'BEGIN' | 'END' | 'alias' | 'and' | 'begin' | 'break' | 'case' | 'class' | 'def' | 'defined?' | 'do'
    | 'else' | 'elsif' | 'end' | 'ensure' | 'false' | 'for' | 'if' | 'in' | 'module' | 'next' | 'nil' | 'not'
    | 'or' | 'redo' | 'rescue' | 'retry' | 'return' | 'self' | 'super' | 'then' | 'true' | 'undef' | 'unless'
    | 'until' | 'when' | 'while' | 'yield' | '__FILE__' | '__LINE__' | '__method__' | 'require' | 'attr_accessor'
    | 'attr_reader' | 'attr_writer' | 'include' | 'extend' | 'private' | 'protected' | 'public' | 'raise' ;
IDENTIFIER : ('@' '@'? | '$')? NAME [?!]? | '$' [!@&`'+~=/\\,;.<>_*$?:"0-9] ;
STRING : '"' ('\\' . | ~["\\])* '"' | '\'' ('\\' . | ~['\\])* '\'' | '`' ('\\' . | ~[`\\])* '`'
    | ':' (NAME [?!=]? | '"' ('\\' . | ~["\\])* '"') | NAME ':' {_input.LA(1) != ':'}?
    | '%' [qQwWiIrs]? ('{' ~'}'* '}' | '(' ~')'* ')' | '[' ~']'* ']' | '<' ~'>'* '>' | '|' ~'|'* '|')
    | '?' [a-zA-Z] {!Character.isLetterOrDigit(_input.LA(1))}? ;
NUMBER : [0-9] [0-9_]* ('.' [0-9] [0-9_]*)? ([eE] [+-]? [0-9]+)? [ri]? | '0' [xX] [0-9a-fA-F_]+ | '0' [bB] [01_]+ | '0' [oO] [0-7_]+ ;
LINE_COMMENT : '#' ~[\r\n]* ;
BLOCK_COMMENT : '=begin' {_tokenStartCharPositionInLine == 0}? .*? ('\n=end' ~[\r\n]* | EOF) ;
OPERATOR : [-+*/%=<>!&|^~?:.,;()[\]{}] ;
WS : ([ \t\f] | '\\' '\r'? '\n')+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment NAME : [\p{L}_] [\p{L}\p{Nd}_]* ;
