lexer grammar PerlLexer;

// These types are read by PerlLanguage: pragma/module loading (use, no, require) counts as
// preprocessor, POD blocks as comments.
tokens { PRAGMA, KEYWORD, STRING, NUMBER, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, POD }

PRAGMA : 'use' | 'no' | 'require' ;
KEYWORD : 'if' | 'elsif' | 'else' | 'unless' | 'while' | 'until' | 'for' | 'foreach' | 'do' | 'last' | 'next'
    | 'redo' | 'return' | 'sub' | 'my' | 'our' | 'local' | 'state' | 'package' | 'BEGIN' | 'END' | 'and' | 'or'
    | 'not' | 'xor' | 'eq' | 'ne' | 'lt' | 'gt' | 'le' | 'ge' | 'cmp' | 'print' | 'printf' | 'say' | 'die'
    | 'warn' | 'eval' | 'defined' | 'undef' | 'ref' | 'bless' | 'shift' | 'push' | 'pop' | 'wantarray'
    | '__END__' | '__DATA__' | '__FILE__' | '__LINE__' | '__PACKAGE__' ;
IDENTIFIER : ([$@%&] '#'? | '$#')? ('::'? [\p{L}_] [\p{L}\p{Nd}_]*)+ | '$' [0-9&`'+!@/\\,;.] ;
STRING : '"' ('\\' . | ~["\\])* '"' | '\'' ('\\' . | ~['\\])* '\'' | '`' ('\\' . | ~[`\\])* '`'
    | 'q' [qwx]? ( '{' ~'}'* '}' | '(' ~')'* ')' | '/' ~'/'* '/' | '[' ~']'* ']' | '|' ~'|'* '|' ) ;
NUMBER : ([0-9] [0-9_]* ('.' [0-9_]*)? | '.' [0-9]+) ([eE] [+-]? [0-9]+)? | '0' [xX] [0-9a-fA-F_]+ | '0' [bB] [01_]+ ;
LINE_COMMENT : '#' ~[\r\n]* ;
POD : '=' [a-zA-Z] {_tokenStartCharPositionInLine == 0}? .*? ('\n=cut' ~[\r\n]* | EOF) ;
OPERATOR : [-+*/%&|^<>=!?:~.,;()[\]{}\\] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;
