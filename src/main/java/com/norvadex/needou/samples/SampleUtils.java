/*
 * Gathers standalone helpers with no shared state: static greeters that print a fixed line, and
 * clock checks that compare new wall-clock reads with a saved start. Getters each return a new
 * Date for the moment they run, wrapped-error methods always throw an unchecked exception, and the
 * loops make ten empty passes. No method calls another, so they work in any order and any number
 * of times.
 */
package com.norvadex.needou.samples;

import java.util.Date;

/**
 * The class has no fields and only Java's default constructor, so every instance behaves alike.
 */
public class SampleUtils {

    /**
     * args is never read, so null is accepted. The output is "Hello" followed by the line
     * separator on System.out.
     */
    public static void sayHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSix(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloSeven(String[] args) {
        System.out.println("Hello");
    }

    /**
     * System.out is read at each call, so an earlier System.setOut redirects this line too.
     */
    public static void sayHelloEight(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The Date is mutable, but each call makes a new one, so a setTime on the result affects no
     * other caller.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * The clock is read three times per call. With start = 5000 and then reads of 5000 and 5000,
     * "Time stood still!" prints. With 5000 and then 5001, control falls through to the forward
     * message, because each test reads the clock anew.
     */
    public void checkClockOne() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * This always ends in a RuntimeException whose cause is the checked Exception with message
     * "Failed". The outer message reads "java.lang.Exception: Failed".
     */
    public void throwWrappedErrorOne() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedErrorTwo() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedErrorThree() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The backwards branch runs only if the system wall clock is set back between reads, since
     * currentTimeMillis is not monotonic.
     */
    public void checkClockTwo() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockThree() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockFour() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Two results taken in the same millisecond compare equal with equals(), yet they are
     * different objects.
     */
    public Date getNowDate() {
        return new Date();
    }

    public void throwWrappedErrorFour() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getTodayDate() {
        return new Date();
    }

    /**
     * Because the wrapper is unchecked, the signature declares no throws clause, yet every call
     * still ends in an exception.
     */
    public void throwWrappedErrorFive() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockFive() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockSix() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call returns its own instance, and toString() formats it in the JVM's default time zone
     * while getTime() stays zone-free.
     */
    public Date getSessionDate() {
        return new Date();
    }

    public Date getTimestampDate() {
        return new Date();
    }

    public void checkClockSeven() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getDateSnapshot() {
        return new Date();
    }

    public void checkClockEight() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getCurrentTimeDate() {
        return new Date();
    }

    public void checkClockNine() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * start is a local final, so no reading carries over between calls or threads, and one message
     * prints per call.
     */
    public void checkClockTen() {
        final long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        }
        else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date getNewDate() {
        return new Date();
    }

    /**
     * This makes ten empty passes, with i from 0 to 9, then returns, printing and storing nothing.
     */
    public void spinLoopOne() {
        for(int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopTwo() {
        for(int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopThree() {
        for(int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopFour() {
        for(int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopFive() {
        for(int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopSix() {
        for(int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopSeven() {
        for(int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopEight() {
        for(int i = 0; i < 10; i++) {
        }
    }

    /**
     * This is the last of nine identical loops, and none depends on earlier calls to the others.
     */
    public void spinLoopNine() {
        for(int i = 0; i < 10; i++) {
        }
    }
}
