/*
 * The root element holds a list of suite entries. Each entry adds required package and id
 * attributes to the shared suite type. AntXmlRunListener fills the list through getTestsuite and
 * marshals this class as the report's root.
 */
package com.mivatec.xsuit.xmaven.jaxb.junit;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB Annotated representation of the JUnit testsuites XML schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "testsuite"
})
@XmlRootElement(name = "testsuites")
public class Testsuites {

    // In this class the simple name Testsuite resolves to the nested subclass, so the list holds
    // Testsuites.Testsuite entries.
    protected List<Testsuite> testsuite;

    // Lazily creates the list and returns the live instance, not a copy, so entries added through
    // it are marshalled.
    public List<Testsuite> getTestsuite() {
        if (testsuite == null) {
            testsuite = new ArrayList<Testsuite>();
        }
        return this.testsuite;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Testsuite
        extends com.mivatec.xsuit.xmaven.jaxb.junit.Testsuite
    {

        /**
         * On reading, CollapsedStringAdapter trims the package value and reduces inner whitespace
         * runs to single spaces.
         */
        @XmlAttribute(name = "package", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "token")
        protected String _package;
        /**
         * Primitive int, so an id that was never set is written as 0.
         */
        @XmlAttribute(name = "id", required = true)
        protected int id;

        public String getPackage() {
            return _package;
        }

        public void setPackage(String value) {
            this._package = value;
        }

        public int getId() {
            return id;
        }

        public void setId(int value) {
            this.id = value;
        }

    }

}
