/*
 * Logs each fragment lifecycle step at debug level, as the fragment's toString followed by the
 * callback name, for any FragmentManager these callbacks are registered with. The callbacks hold
 * no state, and apart from logging they change nothing except on creation, where the fragment is
 * also marked as retained.
 */
package com.norvadex.needou.commonsdk.core;

import roomDesc.log.AppLogger;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {


    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {

        // Logged once the host activity's onCreate has finished for this fragment.
        AppLogger.debug(f.toString() + " - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        AppLogger.debug(f.toString() + " - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        AppLogger.debug(f.toString() + " - onFragmentCreated");
        // Every created fragment is set to be retained, so when its activity is re-created on a
        // configuration change the same instance is kept with its field values; onCreate is not
        // called again for it then, while its view is still rebuilt.
        f.setRetainInstance(true);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        AppLogger.debug(f.toString() + " - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        AppLogger.debug(f.toString() + " - onFragmentDetached");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        AppLogger.debug(f.toString() + " - onFragmentPaused");
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        AppLogger.debug(f.toString() + " - onFragmentResumed");
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        AppLogger.debug(f.toString() + " - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        AppLogger.debug(f.toString() + " - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        AppLogger.debug(f.toString() + " - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        AppLogger.debug(f.toString() + " - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        AppLogger.debug(f.toString() + " - onFragmentViewDestroyed");
    }
}
