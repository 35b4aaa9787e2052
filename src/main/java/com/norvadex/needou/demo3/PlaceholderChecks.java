package com.norvadex.needou.demo3;

import java.util.Date;

/**
 * Stand-alone demo checks with no fields; each method is independent of the others.
 */
public class PlaceholderChecks {

  /**
   * Each condition reads the clock again, so the start is set against up to two later readings.
   */
  public void probeTime() {
    // Record the system clock state
    long startClockNumber = System.currentTimeMillis();

    // Display the clock state back
    if (System.currentTimeMillis() < startClockNumber) {
      // Printed only if the system clock was set back between reads; currentTimeMillis follows
      // wall time.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      // Usual result, since back-to-back reads mostly fall within one millisecond.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * args is not read; any value, null included, prints the same line.
   */
  public static void salute(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Same three-way check as probeTime; exactly one line printed per call.
   */
  public void examineTime() {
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

  public void inspectTime() {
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

  /**
   * New Date on every call, holding the time of the call; callers may alter it without affecting
   * later calls.
   */
  public Date latestDate() {
    return new Date();
  }

  public void observeTime() {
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

  public void sampleTime() {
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

  /**
   * Prints "Hello" whatever args holds.
   */
  public static void welcomeAgain(String[] args) {
    System.out.println("Hello");
  }

  public static void greetAgain(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Snapshot taken when called; later calls return distinct objects.
   */
  public Date dateSnapshot() {
    return new Date();
  }

  public Date todayDate() {
    return new Date();
  }

  public static void greet(String[] args) {
    System.out.println("Hello");
  }

  public static void addressUser(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Always throws: the checked Exception "Failed" is caught at once and rethrown as the cause of a
   * RuntimeException, so no throws clause is declared.
   */
  public void raiseError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public static void acknowledgeUser(String[] args) {
    System.out.println("Hello");
  }

  public void verifyTime() {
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

  /**
   * Fresh Date each call, so two calls may differ by the time between them.
   */
  public Date stampDate() {
    // Just need a date
    return new Date();
  }

  public static void greetWarmly(String[] args) {
    System.out.println("Hello");
  }

  public Date freshDate() {
    return new Date();
  }

  /**
   * Ten iterations with an empty body; no state is read or changed.
   */
  public void repeatTen() {
    // Loop for a short span of time
    for (int i=0; i<10; i++) {
    }
  }

  /**
   * Same as repeatTen.
   */
  public void busyWait() {
    // Loop for a short span of time
    for (int i=0; i<10; i++) {
    }
  }

  public void scanTime() {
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

  /**
   * Same as repeatTen; i is local and discarded.
   */
  public void pollTen() {
    // Loop for a short span of time
    for (int i=0; i<10; i++) {
    }
  }

  public void iterateTen() {
    // Loop for a short span of time
    for (int i=0; i<10; i++) {
    }
  }

  public void monitorTime() {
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

  public void stepTen() {
    // Loop for a short span of time
    for (int i=0; i<10; i++) {
    }
  }

  public void watchTime() {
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

  /**
   * Same contract as raiseError; the thrown exception's getCause() holds "Failed".
   */
  public void propagateError() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public static void introduceSelf(String[] args) {
    System.out.println("Hello");
  }

  public static void notifyUser(String[] args) {
    System.out.println("Hello");
  }

  public void loopTen() {
    // Loop for a short span of time
    for (int i=0; i<10; i++) {
    }
  }

  public void countTen() {
    // Loop for a short span of time
    for (int i=0; i<10; i++) {
    }
  }

  public Date stampAlternate() {
    // Just need a date
    return new Date();
  }

  /**
   * Same as greet; args is not read.
   */
  public static void welcome(String[] args) {
    System.out.println("Hello");
  }

  public Date recentDate() {
    return new Date();
  }

  /**
   * Like latestDate: a new Date per call.
   */
  public Date currentDate() {
    return new Date();
  }

  public Date presentDate() {
    return new Date();
  }

  public void cycleTen() {
    // Loop for a short span of time
    for (int i=0; i<10; i++) {
    }
  }

  /**
   * Same check as probeTime.
   */
  public void testClock() {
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

  /**
   * Same as probeTime; prints one of three lines.
   */
  public void trackTime() {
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

}
