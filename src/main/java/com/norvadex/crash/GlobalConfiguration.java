/*
 * Implements the framework's ConfigModule hooks for this module: the options, activity-lifecycle
 * and fragment-lifecycle methods leave their arguments untouched, and the app-lifecycle method
 * adds a single AppStartup to the list it is given.
 */
package com.norvadex.crash;

import common.framework.core.config.ConfigModule;
import common.framework.core.base.delegate.AppLifecycles;
import app.main.core.lifecycle.AppStartup;
import com.jess.arms.di.component.AppComponent;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class GlobalConfiguration implements ConfigModule {

   @Override
   public void applyOptions(@NonNull Context context, @NonNull AppComponent.Builder builder) {


   }

   @Override
   public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> list) {

   }

   @Override
   public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> list) {

   }

   @Override
   public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> list) {

      // The entry goes into the caller's own list rather than being returned, and each call adds a
      // new AppStartup, so calling this twice leaves two entries.
      list.add(new AppStartup());

   }

}
