/*
 * Groups standalone routines that share no fields and never call one another: static methods that
 * print a fixed greeting, instance methods that compare successive wall-clock readings and print
 * the outcome, methods that throw a RuntimeException wrapping a checked Exception, methods
 * returning a new Date for the current moment, and empty ten-pass loops. Routines of the same kind
 * have the same body, so they behave identically and need no call order.
 */
package com.norvadex.needou.sample2;

import java.util.Date;

public class SampleSnippets {

    public void loopIdle() {
        // i takes the values 0 to 9, ten passes, with an empty body and nothing returned.
        for(int i = 0; i < 10; i++) {

        }
    }

    public Date freshDate() {
        // new Date() records the current millisecond; every call returns a separate mutable
        // object.
        return new Date();
    }

    /**
     * Static, so it needs no instance; prints "Hello" to System.out, and a null args array is
     * accepted because it is never read.
     */
    public static void greet(String args[]) {
        System.out.println("Hello");
    }

    public void testClockProgress() {
        // Example: before=500, second read 501 fails the < test, third read 501 is not equal to
        // 500, so the forward message prints.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void sampleClockTwice() {
        // Reads the clock once for before and once per comparison that runs: two reads if the
        // clock went back, three otherwise.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWrapped() {
        // The checked Exception never leaves the method; callers receive it only as the cause of
        // the RuntimeException.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetConsole(String args[]) {
        // Each of these static greeting methods prints the same single line and returns nothing.
        System.out.println("Hello");
    }

    public static void printGreeting(String args[]) {
        System.out.println("Hello");
    }

    public static void showGreeting(String args[]) {
        System.out.println("Hello");
    }

    public Date getCurrentDate() {
        // The Date reflects the moment of this call, not of object construction, since no field
        // caches it.
        return new Date();
    }

    public void spinIdle() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public static void emitGreeting(String args[]) {
        System.out.println("Hello");
    }

    public void stepTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public static void writeHello(String args[]) {
        System.out.println("Hello");
    }

    public static void echoHello(String args[]) {
        System.out.println("Hello");
    }

    public void signalFailure() {
        // Always throws; getCause() returns the Exception with message "Failed".
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void abort() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkTimeProgress() {
        long before = System.currentTimeMillis();
        // A backwards result needs the system clock to be set back between the first and second
        // reads.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void observeClock() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void logHello(String args[]) {
        System.out.println("Hello");
    }

    public void repeatTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public Date obtainDate() {
        // Each call gives a new Date, so results from two calls can be compared to measure elapsed
        // milliseconds.
        return new Date();
    }

    public static void displayHello(String args[]) {
        System.out.println("Hello");
    }

    public static void announceHello(String args[]) {
        System.out.println("Hello");
    }

    public void compareTimestamps() {
        long before = System.currentTimeMillis();
        // The == test uses a third, fresh read, so two equal reads followed by a later one still
        // print the forward message.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void cycleTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public void raiseWrapped() {
        // Wrapping turns the checked Exception into an unchecked one that propagates without a
        // throws clause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date makeDate() {
        return new Date();
    }

    public void cycle() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public void throwRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void outputGreeting(String args[]) {
        System.out.println("Hello");
    }

    public void tick() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public void reportClockProgress() {
        // Exactly one of the three messages prints per call.
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date buildDate() {
        return new Date();
    }

    public void tickTen() {
        for(int i = 0; i < 10; i++) {

        }
    }

    public Date snapshotDate() {
        return new Date();
    }

    public void failHard() {
        // No code after the try-catch runs; the method ends with the thrown RuntimeException.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date dateNow() {
        return new Date();
    }

    public static void consoleHello(String args[]) {
        System.out.println("Hello");
    }

    public void iterate() {
        // Ten empty passes; the loop variable is not visible after the loop ends.
        for(int i = 0; i < 10; i++) {

        }
    }

}
