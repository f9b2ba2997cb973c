lexer grammar Vhdl93Lexer;

// These types are read by Vhdl93Language; bit strings (X"FF") and based literals (16#FF#) are numbers.
tokens { KEYWORD, STRING, NUMBER, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

options { caseInsensitive = true; }

KEYWORD : 'abs' | 'access' | 'after' | 'alias' | 'all' | 'and' | 'architecture' | 'array' | 'assert'
    | 'attribute' | 'begin' | 'block' | 'body' | 'buffer' | 'bus' | 'case' | 'component' | 'configuration'
    | 'constant' | 'disconnect' | 'downto' | 'else' | 'elsif' | 'end' | 'entity' | 'exit' | 'file' | 'for'
    | 'function' | 'generate' | 'generic' | 'group' | 'guarded' | 'if' | 'impure' | 'in' | 'inertial'
    | 'inout' | 'is' | 'label' | 'library' | 'linkage' | 'literal' | 'loop' | 'map' | 'mod' | 'nand' | 'new'
    | 'next' | 'nor' | 'not' | 'null' | 'of' | 'on' | 'open' | 'or' | 'others' | 'out' | 'package' | 'port'
    | 'postponed' | 'procedure' | 'process' | 'pure' | 'range' | 'record' | 'register' | 'reject' | 'rem'
    | 'report' | 'return' | 'rol' | 'ror' | 'select' | 'severity' | 'signal' | 'shared' | 'sla' | 'sll'
    | 'sra' | 'srl' | 'subtype' | 'then' | 'to' | 'transport' | 'type' | 'unaffected' | 'units' | 'until'
    | 'use' | 'variable' | 'wait' | 'when' | 'while' | 'with' | 'xnor' | 'xor' ;
IDENTIFIER : [a-z] ('_'? [a-z0-9])* | '\\' ~[\\\r\n]+ '\\' ;
STRING : '"' ('""' | ~["\r\n])* '"' | '\'' . '\'' ;
NUMBER : DIGITS ('.' DIGITS)? ('e' [+-]? DIGITS)? | DIGITS '#' [0-9a-f_.]+ '#' ('e' [+-]? DIGITS)? | [box] '"' [0-9a-f_]* '"' ;
LINE_COMMENT : '--' ~[\r\n]* ;
BLOCK_COMMENT : '/*' .*? '*/' ;
OPERATOR : [-+*/&=<>:|.,;'()[\]] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment DIGITS : [0-9] ('_'? [0-9])* ;
