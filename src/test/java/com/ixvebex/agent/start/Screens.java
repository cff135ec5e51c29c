/*
 * Command-line entry point: copies up to five positional arguments into the screen.* system
 * properties that ScreenCapture reads, runs its capture test through JUnitCore, prints the trace
 * of each failure and exits with 0 on success, otherwise 1.
 */
package com.ixvebex.agent.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the stand-in server in-process, opens an activity under Robolectric and saves a PNG of it.
 *   java -cp "$(cat target/test.classpath):target/test-classes:target/classes" \
 *        com.ixvebex.agent.start.Screens [activity class] [png path] [extras k=v;k=v] [account:password] [ids to tap, by commas]
 */
public class Screens {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("screen.activity", args[0]);
        if (args.length > 1) System.setProperty("screen.out", args[1]);
        if (args.length > 2) System.setProperty("screen.extras", args[2]);
        if (args.length > 3) System.setProperty("screen.login", args[3]);
        if (args.length > 4) System.setProperty("screen.taps", args[4]);
        Result r = new JUnitCore().run(Request.method(ScreenCapture.class, "capture"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
