/*
 * Sends every JUnit run event to a list of listeners in registration order. The order is a console
 * listener on standard output, then listeners created from class names, then the listener of an
 * internal Result, then any listener added through addRunListener. The internal Result counts
 * tests as the events pass through it. testRunFinished hands that Result to every listener in
 * place of the one it receives.
 */
package com.mivatec.xsuit.xmaven;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * {@link RunListener} aggregating all the other RunListeners.
 */
public class RunListenerDelegate extends RunListener {
    private List<RunListener> listenerRegistry = new ArrayList<RunListener>();
    private Result finalResult;

    /**
     * Each name must refer to a RunListener class with an accessible no-argument constructor. Any
     * failure to load, instantiate or cast it is rethrown as a RuntimeException, which aborts
     * construction. A null array leaves only the console and Result listeners.
     */
    public RunListenerDelegate(String[] runListeners) {
        listenerRegistry.add(new ConsoleRunListener(System.out));
        if (runListeners != null) {
            for (int i = 0; i < runListeners.length; i++) {
                try {
                    RunListener runListener = (RunListener) Class.forName(runListeners[i]).newInstance();
                    listenerRegistry.add(runListener);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // The Result gathers its counts from the test events, and all of them are delivered before
        // testRunFinished hands the Result on.
        finalResult = new Result();
        listenerRegistry.add(finalResult.createListener());
    }

    /**
     * Appended after the Result listener, so a listener added here sees each event after it has
     * been counted.
     */
    public final void addRunListener(RunListener runListener) {
        listenerRegistry.add(runListener);
    }

    public final void testRunStarted(Description description) throws Exception {
        for (RunListener runListener : listenerRegistry) {
            runListener.testRunStarted(description);
        }
    }

    public final void testRunFinished(Result result) throws Exception {
        for (RunListener runListener : listenerRegistry) {
            // finalResult is passed instead of the argument, so every listener receives the counts
            // collected by this delegate.
            runListener.testRunFinished(finalResult);
        }
    }

    public final void testStarted(Description description) throws Exception {
        for (RunListener runListener : listenerRegistry) {
            runListener.testStarted(description);
        }
    }

    public final void testFinished(Description description) throws Exception {
        for (RunListener runListener : listenerRegistry) {
            runListener.testFinished(description);
        }
    }

    public final void testFailure(Failure failure) throws Exception {
        for (RunListener runListener : listenerRegistry) {
            runListener.testFailure(failure);
        }
    }

    public final void testAssumptionFailure(Failure failure) {
        for (RunListener runListener : listenerRegistry) {
            runListener.testAssumptionFailure(failure);
        }
    }

    public final void testIgnored(Description description) throws Exception {
        for (RunListener runListener : listenerRegistry) {
            runListener.testIgnored(description);
        }
    }

}
