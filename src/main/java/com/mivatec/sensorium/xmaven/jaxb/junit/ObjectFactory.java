/*
 * JAXB registry for the JUnit report classes. When reading or writing XML, JAXB looks here for
 * factory methods and for the declaration of the testsuite element. Each no-argument method just
 * returns a new empty instance.
 */
package com.mivatec.sensorium.xmaven.jaxb.junit;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The element name has an empty namespace URI, so a standalone testsuite element is read and
     * written without a namespace prefix.
     */
    private final static QName _Testsuite_QNAME = new QName("", "testsuite");


    public ObjectFactory() {
    }

    public Testsuites createTestsuites() {
        return new Testsuites();
    }

    public Testsuite createTestsuite() {
        return new Testsuite();
    }

    public Testsuite.Testcase createTestsuiteTestcase() {
        return new Testsuite.Testcase();
    }

    public Testsuite.Properties createTestsuiteProperties() {
        return new Testsuite.Properties();
    }

    public Testsuites.Testsuite createTestsuitesTestsuite() {
        return new Testsuites.Testsuite();
    }

    public Testsuite.Testcase.Error createTestsuiteTestcaseError() {
        return new Testsuite.Testcase.Error();
    }

    public Testsuite.Testcase.Failure createTestsuiteTestcaseFailure() {
        return new Testsuite.Testcase.Failure();
    }

    public Testsuite.Properties.Property createTestsuitePropertiesProperty() {
        return new Testsuite.Properties.Property();
    }

    /**
     * Wraps a suite so it can be marshalled as a top-level testsuite element. The null scope makes
     * the declaration global rather than tied to an enclosing type.
     */
    @XmlElementDecl(namespace = "", name = "testsuite")
    public JAXBElement<Testsuite> createTestsuite(Testsuite value) {
        return new JAXBElement<Testsuite>(_Testsuite_QNAME, Testsuite.class, null, value);
    }

}
