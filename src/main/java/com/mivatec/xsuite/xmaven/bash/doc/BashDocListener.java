package com.mivatec.xsuite.xmaven.bash.doc;

import com.mivatec.xsuite.xmaven.bash.doc.antlr4.BashDocParser;
import com.mivatec.xsuite.xmaven.bash.doc.antlr4.BashDocParserBaseListener;

/**
 * Walker listener that fills one DocBlock: description lines go into its description, and each
 * block tag name is paired with the tag text that follows it.
 */
public class BashDocListener extends BashDocParserBaseListener {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private static final String STAR = "*";
	private DocBlock docBlock;
	private String annotation;

	public BashDocListener(DocBlock documentBlock) {
		this.docBlock = documentBlock;
	}
	
	@Override
	public void enterDescription(BashDocParser.DescriptionContext ctx) {
		String text = ctx.getText();
		// this is required to omit * at the beginning of line
		String[] lines = text.split(LINE_SEPARATOR);
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			String trimmedLine = lines[i].trim();
			if(trimmedLine.startsWith(STAR)) {
				if(trimmedLine.length() != 1) {
					// Drops everything up to and including the first star, e.g. " * foo" becomes "
					// foo". A line that is only a star is kept unchanged.
					line = lines[i].substring(lines[i].indexOf(STAR) + 1);
				}
			}
			
			// Every line ends with a separator.
			docBlock.appendToDescription(line.concat(LINE_SEPARATOR));
		}
	}

	@Override
	public void enterBlockTagName(BashDocParser.BlockTagNameContext ctx) {
		// Kept until the next tag text arrives, so the tag text is stored under the most recent
		// tag name.
		this.annotation = ctx.getText();
	}

	@Override
	public void enterBlockTagText(BashDocParser.BlockTagTextContext ctx) {
		this.docBlock.addAnnotation(annotation, ctx.getText());
	}
}
