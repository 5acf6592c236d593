package com.mivatec.xsuite.xmaven.bash.doc;

import java.io.File;
import java.util.List;

import org.apache.maven.doxia.sink.Sink;

/**
 * Per-script input for a DocGenerator. The mojo fills every field, and each generator reads only
 * the fields it uses.
 */
public class DocGeneratorContext {

    private Sink sink;

    private File pageTemplate;

    /**
     * The mojo passes the script's page in the site directory, named after the script without
     * ".sh". HtmlDocPageGenerator appends ".html" to this path.
     */
    private File outputPage;

    private List<DocBlock> docBlocks;

    private String fileName;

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

    /**
     * Script file name with ".sh" removed by the mojo.
     */
    public String getFileName() {
        return fileName;
    }
    /**
     * Sets the name of the documented script.
     *
     * @param fileName name of the file
     */
    public void setFileName(String fileName) {this.fileName = fileName; }

    public File getPageTemplate() {
        return pageTemplate;
    }

    public void setPageTemplate(File pageTemplate) {
        this.pageTemplate = pageTemplate;
    }

    public File getOutputPage() {
        return outputPage;
    }

    public void setOutputPage(File outputPage) {
        this.outputPage = outputPage;
    }

    public List<DocBlock> getDocBlocks() {
        return docBlocks;
    }

    public void setDocBlocks(List<DocBlock> docBlocks) {
        this.docBlocks = docBlocks;
    }
}
