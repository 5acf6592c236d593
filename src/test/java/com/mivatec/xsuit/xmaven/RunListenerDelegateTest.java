/*
 * Runs a nested two-test class through JUnitCore with a RunListenerDelegate that loads
 * AntXmlRunListener by name. It then checks the console report captured from System.out and the
 * XML report file written under the directory named by the reportsDirectory system property. Two
 * further tests check that the listener refuses to start without that property and that a listener
 * name that does not load fails delegate construction.
 */
package com.mivatec.xsuit.xmaven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;

public class RunListenerDelegateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Nested, so Surefire does not run it on its own.
    public static class Sample {
        @Test
        public void passes() {
        }

        @Test
        public void fails() {
            Assert.fail("expected failure");
        }
    }

    @Test
    public void delegateRunPrintsConsoleReportAndWritesXmlReport() throws Exception {
        File reportsDirectory = new File(folder.getRoot(), "reports");
        // The property and System.out are process-wide, so the finally block restores both even
        // when the run throws, and later tests see them unchanged.
        System.setProperty("reportsDirectory", reportsDirectory.getPath());
        PrintStream stdout = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The stream encodes as UTF-8 to match the toString("UTF-8") that reads it back.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        try {
            JUnitCore core = new JUnitCore();
            core.addListener(new RunListenerDelegate(new String[] {AntXmlRunListener.class.getName()}));
            core.run(Request.aClass(Sample.class));
        } finally {
            System.setOut(stdout);
            System.clearProperty("reportsDirectory");
        }

        String name = Sample.class.getName();
        String text = console.toString("UTF-8");
        assertTrue(text, text.startsWith("-----------------------------------------------------\n T E S T S\n"));
        // name.replace escapes the $ in the nested class name, as in
        // RunListenerDelegateTest$Sample, because in a regex $ would otherwise act as an end
        // anchor.
        assertTrue(text, text.matches("(?s).*Running passes\\(" + name.replace("$", "\\$")
                + "\\)\npasses\\(.*\\) Time elapsed: [0-9.]+ sec <<<SUCCESS!\n.*"));
        assertTrue(text, text.contains(" sec <<<FAILURE!\nexpected failure\njava.lang.AssertionError: expected failure"));
        // Two tests ran and one failed, and this summary must be the last thing printed.
        assertTrue(text, text.endsWith("Tests run: 2, Failures: 1, Errors: 0, Skipped: 0\n"));

        // The report file is named TEST- followed by the suite's class name.
        String xml = new String(Files.readAllBytes(new File(reportsDirectory, "TEST-" + name + ".xml").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(xml, xml.matches("(?s).*<testsuites>\\s*<testsuite [^>]*name=\"" + name.replace("$", "\\$")
                + "\" tests=\"2\" failures=\"1\" time=\"[0-9.]+\">.*"));
        assertTrue(xml, xml.matches("(?s).*<testcase classname=\"[^\"]+\" name=\"passes\" time=\"[0-9.]+\"/>.*"));
        assertTrue(xml, xml.contains("<failure message=\"expected failure\">java.lang.AssertionError: expected failure"));
        // Splitting on the start tag gives one more piece than there are tags, so two testcase
        // elements give 3 - 1 = 2.
        assertEquals(2, xml.split("<testcase ").length - 1);
    }

    @Test
    public void missingReportsDirectoryFailsAtRunStart() {
        // The property is cleared first so that the outcome does not depend on what ran before.
        System.clearProperty("reportsDirectory");
        assertThrows(IllegalArgumentException.class,
                () -> new AntXmlRunListener().testRunStarted(Description.EMPTY));
    }

    @Test
    public void listenerNameThatDoesNotLoadFailsConstruction() {
        // The name resolves to no class, and the failure must surface in the constructor rather
        // than when the run starts.
        assertThrows(RuntimeException.class, () -> new RunListenerDelegate(new String[] {"no.such.Listener"}));
    }
}
