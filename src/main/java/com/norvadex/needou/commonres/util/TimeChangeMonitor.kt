/*
 * Registers one shared TimeChangeReceiver with the application context for minute ticks, time zone
 * changes and clock changes when an observed lifecycle owner is created, and unregisters it when
 * that owner is destroyed. notifyListeners calls update on every entry of the shared listener
 * list, in the order they were added.
 */
package com.norvadex.needou.commonres.util

import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.callback.listener.UpdateListener

import com.jess.arms.base.BaseApplication
import com.norvadex.needou.commonres.receiver.TimeChangeReceiver

import java.util.ArrayList

object TimeChangeMonitor : LifecycleObserver {

    /**
     * The list is public and mutable, and callers add and remove listeners themselves.
     */
    var listeners  = ArrayList<UpdateListener>()
    private var receiver: TimeChangeReceiver?=null

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    private fun register() {
        // A second ON_CREATE without a destroy first unregisters the old receiver, so the
        // application never holds two registrations at once.
        if (receiver != null) {
            unRegister()
        }
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        if (receiver == null) {
            receiver = TimeChangeReceiver()
        }
        BaseApplication.application.registerReceiver(receiver, filter)
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    private fun unRegister() {
        // The null check makes a repeated destroy, or a destroy before any create, do nothing
        // instead of unregistering a receiver that is not registered.
        if (null != receiver) {
            BaseApplication.application.unregisterReceiver(receiver)
            receiver = null
        }
    }

    fun notifyListeners(){
        listeners.forEach{
            it.update()
        }
    }
}
