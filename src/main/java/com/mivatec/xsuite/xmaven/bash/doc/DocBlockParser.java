/*
 * Parses one doc block's text with the ANTLR-generated BashDocLexer and BashDocParser, starting
 * from the documentation rule. It then walks the tree with a BashDocListener that writes the
 * description text and annotations into a new DocBlock. CharStreams.fromStream decodes the stream
 * as UTF-8, matching how DocBlockIterator encodes it.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

import com.mivatec.xsuite.xmaven.bash.doc.antlr4.BashDocLexer;
import com.mivatec.xsuite.xmaven.bash.doc.antlr4.BashDocParser;

import java.io.IOException;
import java.io.InputStream;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class DocBlockParser {

	public DocBlock parse(InputStream inputStream) throws IOException {
		CharStream charStream = CharStreams.fromStream(inputStream);
		BashDocLexer docLexer = new BashDocLexer(charStream);
		BashDocParser docParser = new BashDocParser(new CommonTokenStream(docLexer));
		ParseTreeWalker walker = new ParseTreeWalker();
		DocBlock docBlock = new DocBlock();
		walker.walk(new BashDocListener(docBlock), docParser.documentation());
		return docBlock;
	}

}
