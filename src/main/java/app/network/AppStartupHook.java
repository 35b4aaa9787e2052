/*
 * Runs startup work for the app lifecycle: onCreate checks whether this is the main process,
 * attachBaseContext does nothing, and delayed initialization starts the chat manager.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.norvadex.needou.commonsdk.utils.SDKDeviceUtils;

import app.routing.core.api.launcher.ChatManagerHolder;
import app.lifecycle.core.AppLifecycle;
public class AppStartupHook implements AppLifecycle {
    @Override
    public void onCreate(@NonNull Application application) {
        SDKDeviceUtils.isMainProcess(application);
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onDelayedInit(@NonNull Application application) {
        // Runs in the delayed phase, not in onCreate, so the chat manager starts only after the
        // application has finished creating.
        ChatManagerHolder.getInstance().init();

    }
}
