parser grammar BashDocParser;

options { tokenVocab = BashDocLexer; }

// Description lines come before the first tag; each tag runs to the end of its line.
documentation : START description? blockTag* END EOF ;

description : DESCRIPTION_LINE+ ;

blockTag : TAG_START blockTagName blockTagText TAG_END ;

blockTagName : TAG_NAME ;

blockTagText : TAG_TEXT? ;
