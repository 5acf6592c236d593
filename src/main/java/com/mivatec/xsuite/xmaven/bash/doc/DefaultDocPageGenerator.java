/*
 * Renders a script's doc blocks through a Velocity template. A new engine is configured to load
 * files from the template's own directory, the template is fetched by its file name, and the block
 * list is exposed to it as tvar_doc_blocks.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Default doc page generator which uses vm template
 */
public class DefaultDocPageGenerator implements DocGenerator {

    public static final String TVAR_DOCS = "tvar_doc_blocks";

    @Override
    public void generate(DocGeneratorContext context) throws IOException {
        VelocityEngine ve = new VelocityEngine();
        ve.setProperty("file.resource.loader.path", context.getPageTemplate().getParentFile().getAbsolutePath());
        ve.init();

        Template t = ve.getTemplate(context.getPageTemplate().getName());
        VelocityContext vc = new VelocityContext();
        vc.put(TVAR_DOCS, context.getDocBlocks());
        // Output is written as UTF-8, and the writer is closed even if merging fails.
        try (Writer sw = new OutputStreamWriter(new FileOutputStream(context.getOutputPage()), StandardCharsets.UTF_8)) {
            t.merge(vc, sw);
        }
    }

}
