package htmlflow;

import htmlflow.elements.ElementType;
import htmlflow.elements.HtmlBody;
import htmlflow.elements.HtmlHead;

import java.io.PrintStream;

/**
 * Stand-in for the HtmlView of htmlflow 1.1, which reads its doctype header with
 * ClassLoader.getSystemResource and so fails to load inside a Maven plugin's class realm. This
 * class comes first on the plugin's class path; the rest of htmlflow is the served library.
 */
public class HtmlView<T> extends HtmlWriterComposite<T, HtmlView<T>> {

    private static final String HEADER = "<!DOCTYPE html>";

    public HtmlHead<T> head() {
        return addChild(new HtmlHead<T>());
    }

    public HtmlBody<T> body() {
        return addChild(new HtmlBody<T>());
    }

    @Override
    public void doWriteBefore(PrintStream out, int depth) {
        out.println(HEADER);
        super.doWriteBefore(out, depth);
    }

    @Override
    public String getElementName() {
        return ElementType.HTML.toString();
    }
}
