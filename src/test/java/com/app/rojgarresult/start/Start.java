package com.app.rojgarresult.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import apistub.ApiServer;

/**
 * Starts the app as a user would: brings up the API replacement, then boots Robolectric from the
 * launcher activity (StartRun). mvn -q test-compile exec:exec
 */
public class Start {
    public static void main(String[] args) {
        ApiServer.start();
        Result r = JUnitCore.runClasses(StartRun.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
