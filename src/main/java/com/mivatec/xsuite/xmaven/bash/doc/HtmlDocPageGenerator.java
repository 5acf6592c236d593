/*
 * Writes a standalone HTML page with HtmlFlow. The view has a title, an external stylesheet, a
 * heading and one table. Its header row is followed by one row per DocBlock holding the target,
 * description and annotations. The page goes to the context's output page path with .html
 * appended.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

import htmlflow.HtmlView;
import htmlflow.elements.HtmlTable;
import htmlflow.elements.HtmlTr;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class HtmlDocPageGenerator implements DocGenerator {

    private static final String HTML_EXTENSION = ".html";

    @Override
    public void generate(DocGeneratorContext context) throws IOException {
        HtmlView<Iterable<DocBlock>> docListView = getDocListView();
        // The view is built on every call and receives the block list only at write time. The
        // stream is closed by try-with-resources.
        try(PrintStream out = new PrintStream(new FileOutputStream(context.getOutputPage().getAbsolutePath().concat(HTML_EXTENSION)))) {
            docListView.setPrintStream(out).write(context.getDocBlocks());
        }
    }

    private HtmlView<Iterable<DocBlock>> getDocListView() {
        HtmlView<Iterable<DocBlock>> docListView = new HtmlView<>(); 
         docListView
                .head()
                    .title("Bash Functions")
                    .linkCss("https://maxcdn.bootstrapcdn.com/bootstrap/3.3.6/css/bootstrap.min.css");
         HtmlTable<Iterable<DocBlock>> table = docListView
                .body()
                    .classAttr("container")
                    .heading(1, "Bash Functions")
                    .div()
                .table().classAttr("table");
         
         HtmlTr<Iterable<DocBlock>> headerRow = table.tr();
         headerRow.th().text("Function/Constant");
         headerRow.th().text("Description");
         headerRow.th().text("Annotations");
         
         table.trFromIterable(DocBlock::getTarget, DocBlock::getDescription, DocBlock::getAnnotations);
         return docListView;
    }
}
