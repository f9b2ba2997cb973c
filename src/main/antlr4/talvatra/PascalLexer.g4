lexer grammar PascalLexer;

// These types are read by PascalLanguage; compiler directives {$...} show as comments.
tokens { KEYWORD, STRING, NUMBER, CONSTANT, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

options { caseInsensitive = true; }

KEYWORD : 'absolute' | 'and' | 'array' | 'as' | 'asm' | 'begin' | 'case' | 'class' | 'const' | 'constructor'
    | 'destructor' | 'div' | 'do' | 'downto' | 'else' | 'end' | 'except' | 'exports' | 'file' | 'finalization'
    | 'finally' | 'for' | 'function' | 'goto' | 'if' | 'implementation' | 'in' | 'inherited' | 'initialization'
    | 'inline' | 'interface' | 'is' | 'label' | 'library' | 'mod' | 'not' | 'object' | 'of' | 'on' | 'or'
    | 'out' | 'packed' | 'private' | 'procedure' | 'program' | 'property' | 'protected' | 'public'
    | 'published' | 'raise' | 'record' | 'repeat' | 'set' | 'shl' | 'shr' | 'string' | 'then' | 'to' | 'try'
    | 'type' | 'unit' | 'until' | 'uses' | 'var' | 'virtual' | 'override' | 'while' | 'with' | 'xor' ;
CONSTANT : 'true' | 'false' | 'nil' ;
IDENTIFIER : '&'? [\p{L}_] [\p{L}\p{Nd}_]* ;
STRING : ('\'' ~['\r\n]* '\'' | '#' ('$' [0-9a-f]+ | [0-9]+))+ ;
NUMBER : [0-9]+ ('.' [0-9]+)? ('e' [+-]? [0-9]+)? | '$' [0-9a-f]+ | '&' [0-7]+ | '%' [01]+ ;
LINE_COMMENT : '//' ~[\r\n]* ;
BLOCK_COMMENT : '{' ~'}'* '}' | '(*' .*? '*)' ;
OPERATOR : [-+*/=<>@^:.,;()[\]] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;
