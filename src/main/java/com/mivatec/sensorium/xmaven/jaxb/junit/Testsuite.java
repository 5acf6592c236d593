package com.mivatec.sensorium.xmaven.jaxb.junit;

import javax.xml.bind.annotation.XmlType;

/**
 * The JUnit testsuite of this package: the same members as the base suite type. It has a type
 * name of its own, since JAXB meets both packages' "testsuite" types when it reads this one.
 */
@XmlType(name = "sensoriumTestsuite")
public class Testsuite
    extends com.mivatec.xsuit.xmaven.jaxb.junit.Testsuite
{

}
