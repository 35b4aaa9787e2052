package app.lifecycle.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A piece of the application's own start: the Application hands its attachBaseContext, onCreate,
 * the delayed init after the start and onTerminate to each one the modules' configurations add.
 */
public interface AppLifecycle {

    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    default void onDelayedInit(@NonNull Application application) {
    }

    default void onTerminate(@NonNull Application application) {
    }
}
