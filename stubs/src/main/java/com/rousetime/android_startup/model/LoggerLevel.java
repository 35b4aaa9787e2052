// Stand-in for android-startup (com.rousetime.android_startup, not served): how much the manager
// logs. DEBUG logs each startup's time.
package com.rousetime.android_startup.model;

public enum LoggerLevel {
    NONE, DEBUG
}
