/*
 * Holds stateless routines of five kinds, with no fields and no calls between them: methods that
 * create a checked Exception and rethrow it wrapped in an unchecked RuntimeException, static
 * methods that print a fixed greeting, methods that sample the wall clock and print which way it
 * moved, methods that return a new Date for the current instant, and methods that run a ten-pass
 * loop with an empty body. None of them reads or writes shared state, so they can be called in any
 * order.
 */
package com.norvadex.needou.sample2;

import java.util.Date;

public class SampleRoutines {

    /**
     * Always ends by throwing: the checked Exception is caught at once and rethrown as a
     * RuntimeException whose getCause() is that Exception with message "Failed", so callers need
     * no throws clause and never see a normal return.
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes "Hello" and a line separator to System.out on each call; a null args array is
     * accepted because nothing dereferences it.
     */
    public static void printHello(String args[]) {
        System.out.println("Hello");
    }

    public void checkClock() {
        // The clock is read up to three times: once here, once for the < test and, only if that
        // test fails, again for the == test, so the two comparisons can see different readings.
        // Example: before=1000, second read 1000, third read 1001 prints the forward message
        // although the first comparison saw no change.
        long before = System.currentTimeMillis();
        // currentTimeMillis is wall-clock time, so a later read can be smaller if the system clock
        // is set back; that is the only way this branch runs.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally; the thrown RuntimeException carries the "Failed" Exception as its
     * cause.
     */
    public void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void printTimeDirection() {
        long before = System.currentTimeMillis();
        // The still message prints only when the third read, not the second, equals before.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same outcome as throwWrapped: an unchecked exception wrapping the checked one.
     */
    public void fail() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String args[]) {
        System.out.println("Hello");
    }

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date today() {
        // A Date built with no arguments holds System.currentTimeMillis() at construction; each
        // call returns a distinct mutable object, so a caller changing it with setTime affects no
        // other result.
        return new Date();
    }

    public Date nowDate() {
        return new Date();
    }

    public void emptyLoop() {
        // i runs 0 through 9, ten passes; the body is empty, nothing is returned and no state is
        // touched.
        for(int i = 0; i < 10; i++) {

        }
    }

    public Date now() {
        // Two calls within the same millisecond give Dates that are equal by equals but are
        // different objects.
        return new Date();
    }

    public void verifyTimeMoves() {
        long before = System.currentTimeMillis();
        // The forward message only means the third read exceeded before; the second read is used
        // solely for the < test.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void runEmptyLoop() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public void countToTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public Date getNow() {
        return new Date();
    }

    public void spin() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public void checkTimeFlow() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call captures the clock anew; the value never changes unless the caller mutates the
     * returned Date.
     */
    public Date currentTime() {
        return new Date();
    }

    public void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * RuntimeException(Throwable) builds its message from the cause's toString, so getMessage()
     * here returns "java.lang.Exception: Failed".
     */
    public void alwaysFail() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void inspectClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The result holds milliseconds since the epoch in UTC; getTime() returns that count.
     */
    public Date timestamp() {
        return new Date();
    }

    public void spinTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public Date createDate() {
        return new Date();
    }

    public void iterateTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public Date newDate() {
        return new Date();
    }

    public void describeTimeFlow() {
        // Two reads when the clock went back, three otherwise, because the == test only runs after
        // the < test fails.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void busyLoop() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public void checkClockDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void idleLoop() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public void loopTenTimes() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public Date currentDate() {
        return new Date();
    }

    /**
     * The catch block runs on every call, since the try block throws unconditionally.
     */
    public void failAlways() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void reportTimeDirection() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void countLoop() {
        // Ten passes of i from 0 to 9 with an empty body; no result and no side effect.
        for(int i = 0; i < 10; i++) {

        }
    }

}
