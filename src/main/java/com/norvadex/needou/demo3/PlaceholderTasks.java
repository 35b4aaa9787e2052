package com.norvadex.needou.demo3;

import java.util.Date;

/**
 * Stand-alone demo helpers with no fields; methods may be called in any order and share no state.
 */
public class PlaceholderTasks {

  /**
   * Each call returns a new Date set to the moment of the call.
   */
  public Date currentDateSecond() {
    return new Date();
  }

  /**
   * Ten iterations with an empty body; nothing is read or written, so the call changes no state.
   */
  public void pauseLoop() {
    // Loop for a little bit of time
    for (int i=0; i<10; i++) {
    }
  }

  /**
   * args is never read; the output is the same for any input, including null.
   */
  public static void sayHelloFourth(String[] args) {
    System.out.println("Hello");
  }

  /**
   * The start value is compared with up to two later clock readings, one per condition, not a
   * single one.
   */
  public void probeClock() {
    // Record the system clock state
    long startClockNumber = System.currentTimeMillis();

    // Display the clock state back
    if (System.currentTimeMillis() < startClockNumber) {
      // Reached only if the system clock was set back between readings, since currentTimeMillis
      // follows wall time.
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startClockNumber) {
      // Common outcome: adjacent calls usually land in the same millisecond.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Never returns normally; always throws a RuntimeException whose cause is the checked Exception
   * "Failed", so no throws clause is needed.
   */
  public void signalFailure() {
    try {
      // Caught at once by the catch below; the only exception this try can raise.
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  /**
   * Same as pauseLoop.
   */
  public void tickLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  /**
   * Same contract as signalFailure; getCause() on the thrown exception yields the "Failed"
   * exception.
   */
  public void relayFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  /**
   * Fresh Date per call, like currentDateSecond.
   */
  public Date currentDateThird() {
    return new Date();
  }

  /**
   * Ignores args, like sayHelloFourth.
   */
  public static void sayHelloThird(String[] args) {
    System.out.println("Hello");
  }

  public void raiseFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void delayLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  /**
   * Same three outcomes as probeClock; exactly one line is printed per call.
   */
  public void checkClockFourth() {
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

  public void stallLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public void wrapFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public static void sayHelloSixth(String[] args) {
    System.out.println("Hello");
  }

  public void propagateFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  /**
   * Same as signalFailure: always throws, wrapping "Failed".
   */
  public void throwFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void throwWrapped() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public Date currentDateFirst() {
    return new Date();
  }

  public void checkClockSecond() {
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

  public static void sayHelloSecond(String[] args) {
    System.out.println("Hello");
  }

  public void spinLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public void waitLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public static void sayHelloFifth(String[] args) {
    System.out.println("Hello");
  }

  public void idleLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public Date currentDateFifth() {
    return new Date();
  }

  public void throwWrapped2() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public static void sayHelloFirst(String[] args) {
    System.out.println("Hello");
  }

  public Date currentDateFourth() {
    return new Date();
  }

  /**
   * Ten empty iterations, like pauseLoop.
   */
  public void countLoop() {
    for (int i=0; i<10; i++) {
    }
  }

  public void checkClockFirst() {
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

  public void checkClockThird() {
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

  public void checkClockFifth() {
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

  public void checkClockSixth() {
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

  public void escalateFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void surfaceFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void rethrowFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void forwardFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void liftFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

  public void passFailure() {
    try {
      throw new Exception("Failed");
    }
    catch (Exception ex) {
      // Make this a runtime issue instead
      throw new RuntimeException(ex);
    }
  }

}
