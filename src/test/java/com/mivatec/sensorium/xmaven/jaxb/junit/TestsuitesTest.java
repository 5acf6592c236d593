/*
 * Marshals objects built through this package's ObjectFactory and checks the exact XML text that
 * JAXB writes. One test builds a full testsuites tree with a failing case. The other marshals a
 * lone testsuite, both from this package and from the base package whose Testsuite it extends.
 */
package com.mivatec.sensorium.xmaven.jaxb.junit;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.math.BigDecimal;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class TestsuitesTest {

    /**
     * Each call builds a fresh JAXBContext bound to the given class. The marshaller's default
     * unformatted output lets the tests match tags with no whitespace between them.
     */
    private static String marshal(Class<?> type, Object value) throws Exception {
        StringWriter xml = new StringWriter();
        JAXBContext.newInstance(type).createMarshaller().marshal(value, xml);
        return xml.toString();
    }

    @Test
    public void suitesMarshalToJUnitXml() throws Exception {
        ObjectFactory factory = new ObjectFactory();
        Testsuite.Testcase testcase = factory.createTestsuiteTestcase();
        testcase.setClassname("a.B");
        testcase.setName("c");
        // Built from a string so the attribute prints exactly as 0.25.
        testcase.setTime(new BigDecimal("0.25"));
        Testsuite.Testcase.Failure failure = factory.createTestsuiteTestcaseFailure();
        failure.setMessage("boom");
        failure.setValue("trace");
        testcase.setFailure(failure);
        Testsuites.Testsuite suite = factory.createTestsuitesTestsuite();
        suite.setName("a.B");
        suite.setTests(1);
        // The suite's time is never set, so the expected start tag has no time attribute.
        suite.setFailures(1);
        suite.getTestcase().add(testcase);
        Testsuites suites = factory.createTestsuites();
        suites.getTestsuite().add(suite);

        String xml = marshal(Testsuites.class, suites);
        // The expected tag includes id="0", although no id is set anywhere in this test.
        assertTrue(xml, xml.contains("<testsuites><testsuite id=\"0\" name=\"a.B\" tests=\"1\" failures=\"1\">"
                + "<testcase classname=\"a.B\" name=\"c\" time=\"0.25\"><failure message=\"boom\">trace</failure>"
                + "</testcase></testsuite></testsuites>"));
    }

    @Test
    public void createTestsuiteMarshalsAStandaloneSuiteInBothPackages() throws Exception {
        ObjectFactory factory = new ObjectFactory();
        Testsuite suite = factory.createTestsuite();
        suite.setName("one");
        String xml = marshal(ObjectFactory.class, factory.createTestsuite(suite));
        // The assertion uses endsWith because the marshaller writes an XML declaration first; the
        // leading > is the end of that declaration. The zero counts come from the defaults of the
        // int fields.
        assertTrue(xml, xml.endsWith("><testsuite name=\"one\" tests=\"0\" failures=\"0\"/>"));

        com.mivatec.xsuit.xmaven.jaxb.junit.ObjectFactory baseFactory =
                new com.mivatec.xsuit.xmaven.jaxb.junit.ObjectFactory();
        com.mivatec.xsuit.xmaven.jaxb.junit.Testsuite baseSuite = baseFactory.createTestsuite();
        baseSuite.setName("two");
        // A context made from the base package's factory must marshal its own testsuite under the
        // same element name and with the same attributes.
        xml = marshal(com.mivatec.xsuit.xmaven.jaxb.junit.ObjectFactory.class, baseFactory.createTestsuite(baseSuite));
        assertTrue(xml, xml.endsWith("><testsuite name=\"two\" tests=\"0\" failures=\"0\"/>"));
    }
}
