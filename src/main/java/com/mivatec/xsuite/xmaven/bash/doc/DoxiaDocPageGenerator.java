/*
 * Writes one script's documentation as Doxia sink events. It emits a bold heading with the script
 * name plus .sh, the script description blocks in italics, then a constants table and a functions
 * table. Blocks are routed by target: a target containing = is a constant, and any other target
 * except Description is a function. generate takes both the blocks and the sink from the context.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

import java.util.List;

import org.apache.maven.doxia.sink.Sink;

public class DoxiaDocPageGenerator implements DocGenerator {
	private Sink sink;

    /**
     * Returns the Doxia sink.
     *
     * @return the sink
     */
    public Sink getSink() { return sink; }
    /**
     * Sets the Doxia sink.
     *
     * @param sink the sink to use
     */
    public void setSink(Sink sink) { this.sink = sink; }

    public DoxiaDocPageGenerator(Sink sink) {
        this.sink = sink;
    }

    public DoxiaDocPageGenerator() {
	}

	@Override
	public void generate(DocGeneratorContext context) {

        List<DocBlock> docBlocks = context.getDocBlocks();
        Sink sink = context.getSink();

		sink.body();
		sink.lineBreak();
		sink.horizontalRule();
		sink.bold();
		// The context holds the name without its extension, so .sh is appended back.
		sink.text(context.getFileName() + ".sh");
		sink.bold_();

		//Script Documentation
		for(DocBlock docBlock : docBlocks) {
			if(docBlock.getTarget() == "Description") {
				sink.lineBreak();
				sink.italic();
				sink.text(docBlock.getDescription());
				sink.italic_();
			}
		}

        sink.horizontalRule();

		//Constants Documentation
		sink.lineBreak();
		sink.text("Description of Constants");

		sink.table();

		sink.tableRow();
		sink.tableHeaderCell();
		sink.text("Constant");
		sink.tableHeaderCell_();
		sink.tableHeaderCell();
		sink.text("Description");
		sink.tableHeaderCell_();
		sink.tableHeaderCell();
		sink.text("Annotations");
		sink.tableHeaderCell_();
		sink.tableRow_();

		for(int i=0; i < docBlocks.size(); i++){
			sink.tableRow();
			// A constant row shows the whole assignment line as its target and the annotation list
			// in its toString form.
			if(docBlocks.get(i).getTarget().indexOf("=") != -1) {
				sinkCell(sink, docBlocks.get(i).getTarget());
				sinkCell(sink, docBlocks.get(i).getDescription());
				sinkCell(sink, docBlocks.get(i).getAnnotations().toString());
			}
			sink.tableRow_();
		}

        sink.table_();

		//Function Documentation
		sink.lineBreak();
		sink.text("Description of Functions");

		sink.table();

		sink.tableRow();
		sink.tableHeaderCell();
		sink.text("Function");
		sink.tableHeaderCell_();
		sink.tableHeaderCell();
		sink.text("Description");
		sink.tableHeaderCell_();
		sink.tableHeaderCell();
		sink.text("Annotations");
		sink.tableHeaderCell_();
		sink.tableRow_();

		for(int i=0; i < docBlocks.size(); i++){
			sink.tableRow();
			if(docBlocks.get(i).getTarget().indexOf("=") == -1) {
				//Avoiding Script Documentation here
				if(docBlocks.get(i).getTarget().equals("Description") == false) {
					sinkCell(sink, docBlocks.get(i).getTarget());
					sinkCell(sink, docBlocks.get(i).getDescription());
					sinkLineSeparatedAnnotations(sink, docBlocks.get(i).getAnnotations());
				}
			}
			sink.tableRow_();
		}
		sink.table_();

        sink.horizontalRule();

		sink.body_();
	}

	/**
	 * Puts each annotation on its own line: the bold key, its value, and an optional Description
	 * label followed by the description.
	 */
	private void sinkLineSeparatedAnnotations(Sink sink, List<DocBlock.Annotation> annotations) {
		sink.tableCell();

		for(DocBlock.Annotation annotation : annotations){
			sink.bold();
			sink.text(annotation.getKey() + " : ");
			sink.bold_();
			sink.text(annotation.getValue() + " ");
			sink.bold();
			// getDescription must not be null here, because isEmpty is called on it. The label
			// appears only when the description is non-empty.
			if(annotation.getDescription().isEmpty() == false)
			sink.text("Description : ");
			sink.bold_();
			sink.text(annotation.getDescription());
			sink.lineBreak();
		}
		sink.tableCell_();
	}

	private void sinkCell(Sink sink, String text) {
		sink.tableCell();
		sink.text(text);
		sink.tableCell_();
	}
}
