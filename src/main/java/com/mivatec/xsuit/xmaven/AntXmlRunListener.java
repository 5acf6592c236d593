/*
 * Collects JUnit run events into one in-memory testsuites tree. When the run finishes it writes
 * the tree as TEST-<suite name>.xml under the directory named by the reportsDirectory system
 * property. The constructor places the single suite in the tree. For each test, testStarted
 * creates the current case, testFailure attaches a failure to it, and testFinished times the case
 * and appends it. testRunStarted must come first, because it sets the suite name, start time and
 * output directory that testRunFinished relies on.
 */
package com.mivatec.xsuit.xmaven;

import com.mivatec.xsuit.xmaven.jaxb.junit.Testsuite;
import com.mivatec.xsuit.xmaven.jaxb.junit.Testsuites;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.apache.commons.lang3.StringUtils;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * {@link RunListener} that generates JUnit formated XML reports of type: TEST-(className).xml
 */
public class AntXmlRunListener extends RunListener {
    /**
     * Divisor that turns millisecond differences into seconds. Because it is a Double, the
     * division is floating-point, so 2500 ms becomes 2.5.
     */
    public static final Double MILLIS_PER_SECOND = 1000.0;
    private Testsuites testSuites = new Testsuites();
    private Testsuites.Testsuite testSuite = new Testsuites.Testsuite();
    private long testSuiteStartTime;
    private String reportsDirectory;
    /**
     * Starts non-null, so a failure reported before any testStarted lands on an object that is
     * never added to the suite.
     */
    private Testsuite.Testcase currentTestCase = new Testsuite.Testcase();
    private long currentTestCaseStartTime;
    private int testsRun;
    private int testsFailed;

    public AntXmlRunListener() {
        testSuites.getTestsuite().add(testSuite);
    }

    public final void testRunStarted(Description description) throws Exception {
        testSuite.setName(description.getDisplayName());
        testSuiteStartTime = System.currentTimeMillis();
        reportsDirectory = System.getProperty("reportsDirectory");
        // isEmpty rejects both an unset property and an empty string, which stops the run before
        // any test executes.
        if (StringUtils.isEmpty(reportsDirectory)) {
            throw new IllegalArgumentException("reportsDirectory system property shall not be null.");
        }
    }

    public final void testRunFinished(Result result) throws Exception {
        long testSuiteEndTime = System.currentTimeMillis();
        // Whole-run duration in seconds; for example, a start of 1000 and an end of 3500 give 2.5.
        testSuite.setTime(BigDecimal.valueOf((testSuiteEndTime - testSuiteStartTime) / MILLIS_PER_SECOND));
        testSuite.setTests(testsRun);
        testSuite.setFailures(testsFailed);

        JAXBContext jaxbContext = JAXBContext.newInstance(Testsuites.class);
        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
        jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        File reportOutputDirectory = new File(reportsDirectory);
        // mkdirs runs only when the directory is absent, and a false result from it means the
        // directory could not be created.
        boolean reportDirExists = reportOutputDirectory.exists() || reportOutputDirectory.mkdirs();
        if (!reportDirExists) {
            throw new IOException("Unable to create path");
        }
        // The suite's display name becomes the file name; for example, a suite named
        // com.example.FooTest is written to TEST-com.example.FooTest.xml.
        File testOutputFile = new File(reportOutputDirectory, "TEST-" + testSuite.getName() + ".xml");
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(testOutputFile);
            jaxbMarshaller.marshal(testSuites, outputStream);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }

    }

    public final void testStarted(Description description) throws Exception {
        // A fresh object for each test keeps cases already added to the suite from being
        // overwritten.
        currentTestCase = new Testsuite.Testcase();
        currentTestCase.setClassname(description.getClassName());
        currentTestCase.setName(description.getMethodName());
        currentTestCaseStartTime = System.currentTimeMillis();
    }

    public final void testFinished(Description description) throws Exception {
        long currentTestCaseEndTime = System.currentTimeMillis();
        currentTestCase.setTime(BigDecimal.valueOf((currentTestCaseEndTime - currentTestCaseStartTime) / MILLIS_PER_SECOND));
        // A case enters the report only when it finishes, so a test that starts but never finishes
        // is absent.
        testSuite.getTestcase().add(currentTestCase);
        testsRun++;
    }

    public final void testFailure(Failure failure) throws Exception {
        Testsuite.Testcase.Failure xmlFailure = new Testsuite.Testcase.Failure();
        xmlFailure.setMessage(failure.getMessage());
        xmlFailure.setValue(failure.getTrace());
        currentTestCase.setFailure(xmlFailure);
        // Counted separately from testsRun. A failed test is also counted as run, because JUnit
        // calls testFinished after reporting the failure.
        testsFailed++;
    }

    public final void testAssumptionFailure(Failure failure) {
        // TODO Fail silently at the moment
    }

    public final void testIgnored(Description description) throws Exception {
        // TODO Fail silently at the moment
    }

}
