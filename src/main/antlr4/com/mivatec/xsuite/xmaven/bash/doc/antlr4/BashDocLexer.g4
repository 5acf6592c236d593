lexer grammar BashDocLexer;

// One documentation block as DocBlockIterator hands it on: "/**", lines "* text" or
// "* @tag text", each ending in a line break, then "*/".

START : '/**' NEWLINE ;

END : '*/' ;

BLANK_LINE : '*' [ \t]* NEWLINE -> skip ;

DESCRIPTION_LINE : '*' [ \t]* ~[@ \t\r\n] ~[\r\n]* NEWLINE ;

TAG_START : '*' [ \t]* '@' -> pushMode(TAG) ;

fragment NEWLINE : '\r'? '\n' ;

mode TAG;

TAG_NAME : ~[ \t\r\n]+ -> mode(TAG_TEXT_MODE) ;

mode TAG_TEXT_MODE;

TAG_TEXT : ~[\r\n]+ ;

TAG_END : NEWLINE -> popMode ;
