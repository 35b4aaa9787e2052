package common.framework.core.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.lifecycle.core.AppLifecycle;

/**
 * A hook on the Application's lifecycle, contributed by a module's GlobalConfiguration and run by
 * the app's Application (an AppLifecycle that must say what it does on terminate).
 */
public interface AppLifecycles extends AppLifecycle {

    @Override
    void attachBaseContext(@NonNull Context base);

    @Override
    void onCreate(@NonNull Application application);

    @Override
    void onTerminate(@NonNull Application application);
}
