/*
 * Runs three DocGenerator implementations over the blocks parsed from the deploy script fixture
 * and checks what each one writes. The template generator merges a page template into the output
 * page, and the HTML generator writes a table to the output path plus .html. The Doxia generator
 * emits into an XhtmlBaseSink that is captured in a StringWriter. One helper fills a
 * DocGeneratorContext the same way for all three.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.maven.doxia.sink.Sink;
import org.apache.maven.doxia.sink.impl.XhtmlBaseSink;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DocGeneratorsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Filled as BashDocMojo fills it for src/it/doc-report/src/main/bin/deploy.sh.
    private DocGeneratorContext generate(DocGenerator generator, Sink sink) throws Exception {
        DocGeneratorContext context = new DocGeneratorContext();
        context.setDocBlocks(new BashDocMojo().generateDoc(BashDocMojoTest.DEPLOY_SCRIPT));
        context.setPageTemplate(new File("src/it/doc-report/src/doc/page.vm"));
        context.setFileName("deploy");
        // The output page sits inside the per-test temporary folder, so nothing is written into
        // the source tree.
        context.setOutputPage(new File(folder.getRoot(), "deploy"));
        // The template and HTML tests pass a null sink here, so only the Doxia generator receives
        // one.
        context.setSink(sink);
        generator.generate(context);
        return context;
    }

    private String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void templateGeneratorMergesTheTemplate() throws Exception {
        DocGeneratorContext context = generate(new DefaultDocPageGenerator(), null);

        String page = read(context.getOutputPage());
        assertTrue(page, page.startsWith("Description\n Deploys the application to one environment.\n"));
        // The expected line keeps a trailing space after 1.0, in the place where the since tag's
        // empty description goes.
        assertTrue(page, page.contains("TARGET_DIR=/opt/app\n Where the build is copied to.\n\n  @since 1.0 \n"));
        assertTrue(page, page.contains(" deploy\n Copies the build to TARGET_DIR.\n Second line of the description.\n\n"
                + "  @param env the environment to deploy to\n  @return 0 on success\n"));
    }

    @Test
    public void htmlGeneratorWritesOneRowPerBlock() throws Exception {
        DocGeneratorContext context = generate(new HtmlDocPageGenerator(), null);

        // The HTML generator writes to the output page path with .html appended, not to the path
        // itself.
        String page = read(new File(context.getOutputPage().getPath() + ".html"));
        assertTrue(page, page.startsWith("<!DOCTYPE html>"));
        // The fixture has three blocks, and the page has four rows: one for each block plus one
        // more.
        assertEquals(4, page.split("<tr>").length - 1);
        assertTrue(page, page.contains("<td>TARGET_DIR=/opt/app</td>"));
        // The annotations cell is the list's toString, which joins each tag's Annotation.toString
        // with commas.
        assertTrue(page, page.contains("<td>[@param env the environment to deploy to, @return 0 on success]</td>"));
    }

    @Test
    public void doxiaGeneratorWritesDescriptionConstantsAndFunctions() throws Exception {
        StringWriter out = new StringWriter();
        XhtmlBaseSink sink = new XhtmlBaseSink(out);
        generate(new DoxiaDocPageGenerator(), sink);
        // The sink is flushed so that its markup is in the StringWriter before the writer is read.
        sink.flush();

        String page = out.toString();
        // The expected file name is deploy.sh, although the context's file name is set to deploy.
        assertTrue(page, page.contains("<b>deploy.sh</b><br /><i> Deploys the application to one environment.\n</i>"));
        assertTrue(page, page.contains("<td>TARGET_DIR=/opt/app</td>\n<td> Where the build is copied to.\n</td>\n"
                + "<td>[@since 1.0]</td>"));
        assertTrue(page, page.contains("<td> deploy</td>"));
        // Each annotation is rendered as key, value and description, so @return 0 on success
        // splits into 0 and on success, the same split that addAnnotation makes.
        assertTrue(page, page.contains("<b>param : </b>env <b>Description : </b>the environment to deploy to<br />"
                + "<b>return : </b>0 <b>Description : </b>on success<br />"));
    }
}
