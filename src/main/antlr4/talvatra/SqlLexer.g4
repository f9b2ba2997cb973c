lexer grammar SqlLexer;

// These types are read by SqlLanguage: bind parameters and client commands (\x, GO) count as
// preprocessor; quoted names are identifiers.
tokens { PARAMETER, KEYWORD, STRING, NUMBER, IDENTIFIER, OPERATOR, WS, NEWLINE, LINE_COMMENT, BLOCK_COMMENT }

options { caseInsensitive = true; }

PARAMETER : [:@] '@'? NAME | '$' [0-9]+ | '?'
    | '\\' {_tokenStartCharPositionInLine == 0}? ~[\r\n]*
    | 'go' {_tokenStartCharPositionInLine == 0}? [ \t]* [0-9]* {_input.LA(1) == '\n' || _input.LA(1) == '\r' || _input.LA(1) == EOF}? ;
KEYWORD : 'add' | 'all' | 'alter' | 'and' | 'any' | 'as' | 'asc' | 'begin' | 'between' | 'bigint' | 'boolean'
    | 'by' | 'case' | 'cascade' | 'char' | 'check' | 'column' | 'commit' | 'constraint' | 'create' | 'cross'
    | 'date' | 'decimal' | 'default' | 'delete' | 'desc' | 'distinct' | 'drop' | 'else' | 'end' | 'exists'
    | 'false' | 'foreign' | 'from' | 'full' | 'function' | 'grant' | 'group' | 'having' | 'if' | 'in' | 'index'
    | 'inner' | 'insert' | 'int' | 'integer' | 'intersect' | 'into' | 'is' | 'join' | 'key' | 'left' | 'like'
    | 'limit' | 'not' | 'null' | 'numeric' | 'offset' | 'on' | 'or' | 'order' | 'outer' | 'primary'
    | 'procedure' | 'references' | 'replace' | 'returns' | 'revoke' | 'right' | 'rollback' | 'select' | 'set'
    | 'smallint' | 'table' | 'text' | 'then' | 'timestamp' | 'transaction' | 'trigger' | 'true' | 'truncate'
    | 'union' | 'unique' | 'update' | 'using' | 'values' | 'varchar' | 'view' | 'when' | 'where' | 'with' ;
IDENTIFIER : NAME | '"' ('""' | ~'"')* '"' | '`' ('``' | ~'`')* '`' ;
STRING : [nex]? '\'' ('\'\'' | ~'\'')* '\'' ;
NUMBER : ([0-9]+ ('.' [0-9]*)? | '.' [0-9]+) ('e' [+-]? [0-9]+)? | '0x' [0-9a-f]+ ;
LINE_COMMENT : '--' ~[\r\n]* ;
BLOCK_COMMENT : '/*' .*? '*/' ;
OPERATOR : [-+*/%=<>!|&^~.,;:()[\]] ;
WS : [ \t\f]+ ;
NEWLINE : '\r'? '\n' | '\r' ;
OTHER : . ;

fragment NAME : [\p{L}_] [\p{L}\p{Nd}_$#]* ;
