/*
 * Maps one JUnit testsuite element to Java objects for JAXB. A suite carries name, tests, failures
 * and time as attributes and a list of testcase child elements. Each testcase carries classname,
 * name and time attributes and an optional failure child, whose text is the trace and whose
 * message is an attribute. JAXB reads and writes the fields directly, so callers fill a suite
 * through the setters and the lazily created list before marshalling.
 */
package com.mivatec.xsuit.xmaven.jaxb.junit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * JAXB Annotated representation of one JUnit testsuite: its counts, time and test cases.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "testsuite", propOrder = {
    "testcase"
})
public class Testsuite {

    // This field has no annotation, but field access still maps it as the repeated testcase
    // element. It stays null until getTestcase is first called, so a suite that never calls it
    // marshals with no testcase children.
    protected List<Testsuite.Testcase> testcase;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // These are primitives, so a suite that never calls setTests or setFailures still writes
    // tests="0" and failures="0" instead of leaving the attributes out.
    @XmlAttribute(name = "tests", required = true)
    protected int tests;
    @XmlAttribute(name = "failures", required = true)
    protected int failures;
    // This stays null when setTime is never called, and the marshalled start tag then has no time
    // attribute.
    @XmlAttribute(name = "time", required = true)
    protected BigDecimal time;

    // The live list is returned, and anything added to it is marshalled.
    public List<Testsuite.Testcase> getTestcase() {
        // The list is created on the first call, so callers add cases through this getter; JAXB
        // fills the field itself when it unmarshals.
        if (testcase == null) {
            testcase = new ArrayList<Testsuite.Testcase>();
        }
        return this.testcase;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setTests(int value) {
        this.tests = value;
    }

    public void setFailures(int value) {
        this.failures = value;
    }

    public void setTime(BigDecimal value) {
        this.time = value;
    }

    // The empty type name makes this an anonymous type, so it appears only through the suite's
    // testcase field.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "failure"
    })
    public static class Testcase {

        // A null value means the case passed, and no failure child is written.
        protected Testsuite.Testcase.Failure failure;
        @XmlAttribute(name = "classname", required = true)
        protected String classname;
        @XmlAttribute(name = "name", required = true)
        protected String name;
        @XmlAttribute(name = "time", required = true)
        protected BigDecimal time;

        public void setFailure(Testsuite.Testcase.Failure value) {
            this.failure = value;
        }

        public void setClassname(String value) {
            this.classname = value;
        }

        public void setName(String value) {
            this.name = value;
        }

        public void setTime(BigDecimal value) {
            this.time = value;
        }

        // The trace is the element's text, the message its attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Failure {

            @XmlValue
            protected String value;
            /**
             * This attribute is not required, so a failure without a message simply omits it.
             */
            @XmlAttribute(name = "message")
            protected String message;

            public void setValue(String value) {
                this.value = value;
            }

            public void setMessage(String value) {
                this.message = value;
            }

        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Error {

        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Properties {

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Property {

        }

    }

}
