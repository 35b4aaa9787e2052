/*
 * Wraps the DalroVio SDK: init registers the Application with it, and handleWakeUp asks it for the
 * wake-up trace carried by an Intent, logs the returned AppData and passes only its params string
 * on to the caller's callback.
 */
package app.dalrovio;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.DalroVio;
import cn.net.shoot.sharetracesdk.DalroVioWakeUpListener;

public class ShareInstallHelper {

    public static void init(Application application){
        DalroVio.init(application);
    }

    /**
     * 处理唤醒语句
     */
    public static void handleWakeUp(Intent intent,WakeUpCallback callback){

        DalroVio.getWakeUpTrace(intent, new DalroVioWakeUpListener() {
            @Override
            public void onWakeUp(AppData appData) {
                Log.e("ShareInstallHelper","onWakeUp appData="+appData);
                callback.onParams(appData.getParamsData());
            }
        });
    }
}
