// Stand-in for android-startup (com.rousetime.android_startup, not served): one startup task.
// create runs on the main thread or on the manager's worker as callCreateOnMainThread says, after
// the startups named by dependenciesByName (class names, with or without the
// "com.rousetime.android_startup.defaultKey:" prefix); waitOnMainThread makes start() wait for a
// worker one.
package com.rousetime.android_startup;

import android.content.Context;

import java.util.List;

public abstract class AndroidStartup<T> {

    public abstract T create(Context context);

    public abstract boolean callCreateOnMainThread();

    public abstract boolean waitOnMainThread();

    public List<String> dependenciesByName() {
        return null;
    }
}
