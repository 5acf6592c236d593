/*
 * Prints a banner when the run starts, then one line per test with its elapsed seconds and a
 * SUCCESS or FAILURE status, then a closing summary taken from the JUnit Result. testStarted
 * resets the start time and failure flag that testFailure and testFinished read afterwards, so
 * calls for one test must arrive in that order.
 */
package com.mivatec.xsuit.xmaven;

import java.io.PrintStream;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * {@link RunListener} to print syntax formated JUNit output on console.
 */
public class ConsoleRunListener extends RunListener {
    /**
     * Double divisor, so elapsed milliseconds print as fractional seconds.
     */
    private static final Double MILLIS_PER_SECOND = 1000.0;

    private final PrintStream writer;
    private long testStartTime;
    private boolean isTestFailed;
    /**
     * Holds the most recent failure; it is read only while isTestFailed is true.
     */
    private Failure testFailure;

    public ConsoleRunListener(final PrintStream writer) {
        this.writer = writer;
        testFailure = null;
    }

    public final void testRunStarted(Description description) throws Exception {
        writer.println("-----------------------------------------------------");
        writer.println(" T E S T S");
        writer.println("-----------------------------------------------------");
    }

    public final void testRunFinished(Result result) throws Exception {
        // The run, failure and ignore counts are read from the Result passed in rather than
        // tracked by this listener.
        writer.println(String.format("Tests run: %d, Failures: %d, Errors: %d, Skipped: %d",
            result.getRunCount(),
            result.getFailures().size(),
            0,
            result.getIgnoreCount()));
    }

    public final void testStarted(Description description) throws Exception {
        writer.println("Running " + description.getDisplayName());
        testStartTime = System.currentTimeMillis();
        // Reset for each test so that a failure from an earlier test does not mark this one as
        // failed.
        isTestFailed = false;
    }

    public final void testFinished(Description description) throws Exception {
        long testEndTime = System.currentTimeMillis();
        String testStatus;

        if (!isTestFailed) {
            testStatus = "SUCCESS!";
        } else {
            testStatus = "FAILURE!";
        }

        // For example, a test started at 1000 ms and finished at 2234 ms prints "Time elapsed:
        // 1.234 sec <<<SUCCESS!".
        writer.println(description.getDisplayName() + " Time elapsed: " + (testEndTime - testStartTime) / MILLIS_PER_SECOND + " sec <<<" + testStatus);

        if (isTestFailed) {
            writer.println(testFailure.getMessage());
            writer.print(testFailure.getTrace());
        }

    }

    public final void testFailure(Failure failure) throws Exception {
        // A second failure reported for the same test replaces the first, so only the last one is
        // printed.
        testFailure = failure;
        isTestFailed = true;
    }

    public void testAssumptionFailure(Failure failure) {
        // TODO Fail silently at the moment for now
    }

    public void testIgnored(Description description) throws Exception {
        // TODO Fail silently at the moment for now
    }
}
