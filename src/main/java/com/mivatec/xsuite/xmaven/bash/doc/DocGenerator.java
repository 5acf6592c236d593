package com.mivatec.xsuite.xmaven.bash.doc;

import java.io.IOException;

/**
 * Doc page generator
 */
public interface DocGenerator {

    /**
     * When implemented generates documentation page
     * @param context doc generation context
     * @throws IOException thrown by implementation. Tells IO issue that occurred during generating documentation page
     */
    void generate(DocGeneratorContext context) throws IOException;
}
