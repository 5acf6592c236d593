/*
 * Checks how bash documentation blocks are parsed, both from the deploy script fixture through
 * BashDocMojo.generateDoc and from inline script text through DocBlockIterator. It also covers
 * CRLF input and four malformed layouts that must raise InvalidDocBlockStructure.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class BashDocMojoTest {

    /**
     * This relative path is resolved against the working directory, and DocGeneratorsTest reads
     * the same fixture.
     */
    static final File DEPLOY_SCRIPT = new File("src/it/doc-report/src/main/bin/deploy.sh");

    @Test
    public void generateDocReturnsBlocksInFileOrder() throws Exception {
        List<DocBlock> blocks = new BashDocMojo().generateDoc(DEPLOY_SCRIPT);

        assertEquals(3, blocks.size());
        assertEquals("Description", blocks.get(0).getTarget());
        // Descriptions keep the space that follows the comment marker, and each line ends with \n.
        assertEquals(" Deploys the application to one environment.\n", blocks.get(0).getDescription());
        assertEquals("TARGET_DIR=/opt/app", blocks.get(1).getTarget());
        // This is List.toString over Annotation.toString; the since tag has an empty description,
        // and the trim in toString drops the trailing space it would leave.
        assertEquals("[@since 1.0]", blocks.get(1).getAnnotations().toString());
        DocBlock deploy = blocks.get(2);
        // Function targets keep a leading space before the name.
        assertEquals(" deploy", deploy.getTarget());
        assertEquals(" Copies the build to TARGET_DIR.\n Second line of the description.\n", deploy.getDescription());
        assertEquals(2, deploy.getAnnotations().size());
        DocBlock.Annotation param = deploy.getAnnotations().get(0);
        assertEquals("param", param.getKey());
        assertEquals("env", param.getValue());
        assertEquals("the environment to deploy to", param.getDescription());
        assertEquals("return", deploy.getAnnotations().get(1).getKey());
        assertEquals("0", deploy.getAnnotations().get(1).getValue());
    }

    @Test
    public void crlfLinesAndFunctionsWithoutParenthesesAreRead() {
        // The expected description ends in \n rather than \r\n, so carriage returns are dropped.
        // The line function greet has no parentheses and is still taken as the target.
        DocBlockIterator blocks = new DocBlockIterator("#/**\r\n#* Greets.\r\n#*/\r\nfunction greet {\r\n}\r\n");

        assertTrue(blocks.hasNext());
        DocBlock greet = blocks.next();
        assertEquals(" greet", greet.getTarget());
        assertEquals(" Greets.\n", greet.getDescription());
    }

    @Test
    public void malformedBlocksAreRejected() {
        // In order, the scripts have a closing marker with no opening, text on the opening line, a
        // block followed by a line that declares nothing, and a block that is never closed.
        String[] scripts = {
            "#*/\nfunction f() {\n}",
            "#/** text\n#*/\nfunction f() {\n}",
            "#/**\n#* doc\n#*/\necho f",
            "#/**\n#* doc",
        };
        for (String script : scripts) {
            // The script text is the assertion message, so a failure names the input that was
            // accepted. The throw may come from the constructor or from the first hasNext.
            assertThrows(script, InvalidDocBlockStructure.class, () -> new DocBlockIterator(script).hasNext());
        }
    }
}
