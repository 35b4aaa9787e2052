// Stand-in for android-startup (com.rousetime.android_startup, not served): when one startup began
// and ended.
package com.rousetime.android_startup.model;

public class CostTimesModel {
    public final String name;
    public final long startTime;
    public final long endTime;

    public CostTimesModel(String name, long startTime, long endTime) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
