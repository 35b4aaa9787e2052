package com.norvadex.needou.demo3;

import java.util.Date;

/**
 * Demo methods with no fields; the error methods all throw, the rest print, loop or return a Date.
 */
public class PlaceholderErrors {

  /**
   * args is not read; prints the same line for any input, null included.
   */
  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  public static void acknowledge(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Never returns: the checked Exception "Failed" is caught and rethrown inside a
   * RuntimeException, which callers need not declare.
   */
  public void emitError() {
    try {
      // The catch below always catches this, since its type is Exception.
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  /**
   * Same contract as emitError; getCause() of what it throws is the "Failed" exception.
   */
  public void trapError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void noteError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  /**
   * Ten iterations with an empty body; nothing is read or written.
   */
  public void spinCycle() {
    for (int i=0; i<10; i++) {
    }
  }

  public void signalError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void dwellLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public void reportError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  /**
   * Same as spinCycle.
   */
  public void grindLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public void pumpLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public void raiseFirst() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  /**
   * Same as greet.
   */
  public static void introduce(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Compares the start with a fresh clock reading in each condition, up to two reads after the
   * start.
   */
  public void sampleElapsed() {
    // Record the start time
    long startClockNumber = System.currentTimeMillis();

    // Display the results
    if (System.currentTimeMillis() < startClockNumber) {
      // Only when the system clock was set back between reads, as currentTimeMillis follows wall
      // time.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      // Usual case, since adjacent reads mostly share a millisecond.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * New Date per call, holding the time of that call.
   */
  public Date getNowDate() {
    // Just need a date
    return new Date();
  }

  /**
   * Same check as sampleElapsed.
   */
  public void monitorClock() {
    // Record the system clock state
    long startClockNumber = System.currentTimeMillis();

    // Display the clock state back
    if (System.currentTimeMillis() < startClockNumber) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void handleError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void burnLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public void spinAgain() {
    for (int i=0; i<10; i++) {
    }
  }

  public void timeElapsed() {
    // Record the start time
    long startClockNumber = System.currentTimeMillis();

    // Display the results
    if (System.currentTimeMillis() < startClockNumber) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void readElapsed() {
    // Record the start time
    long startClockNumber = System.currentTimeMillis();

    // Display the results
    if (System.currentTimeMillis() < startClockNumber) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void churnLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public void checkElapsedAgain() {
    // Record the system clock state
    long startClockNumber = System.currentTimeMillis();

    // Display the clock state back
    if (System.currentTimeMillis() < startClockNumber) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void tickElapsed() {
    // Record the start time
    long startClockNumber = System.currentTimeMillis();

    // Display the results
    if (System.currentTimeMillis() < startClockNumber) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void clockElapsed() {
    // Record the system clock state
    long startClockNumber = System.currentTimeMillis();

    // Display the clock state back
    if (System.currentTimeMillis() < startClockNumber) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public void clockDrift() {
    // Record the start time
    long startClockNumber = System.currentTimeMillis();

    // Display the results
    if (System.currentTimeMillis() < startClockNumber) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void hail(String[] args) {
    System.out.println("Hello");
  }

  public static void notify(String[] args) {
    System.out.println("Hello");
  }

  public void rotateLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  /**
   * Same three outcomes as sampleElapsed; exactly one line printed.
   */
  public void gaugeElapsed() {
    long startClockNumber = System.currentTimeMillis();

    if (System.currentTimeMillis() < startClockNumber) {
      // Needs the wall clock set back between reads.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      // Start and second read in the same millisecond.
      System.out.println("Time stood still!");
    } else {
      // Second read differs from the start value.
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Fresh Date each call; callers may modify it without affecting other calls.
   */
  public Date readDate() {
    // Just need a date
    return new Date();
  }

  public Date fetchStamp() {
    // Just need a date
    return new Date();
  }

  /**
   * Same as emitError: always throws a RuntimeException wrapping "Failed".
   */
  public void logError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public static void wave(String[] args) {
    System.out.println("Hello");
  }

  public Date captureStamp() {
    // Just need a date
    return new Date();
  }

  public Date fetchDate() {
    // Just need a date
    return new Date();
  }

  public Date stampNow() {
    // Just need a date
    return new Date();
  }

  public Date presentDate() {
    // Just need a date
    return new Date();
  }

  /**
   * Same contract as emitError.
   */
  public void catchError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void wrapError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

}
