// Stand-in for ShareTrace (cn.net.shoot.sharetracesdk; DalroVio is the scrambled name the app
// calls), not served: its attribution server can't be reached here, so no wake-up is ever traced
// and the listener is not called; only what the app calls.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.content.Intent;

public class DalroVio {
    public static void init(Application application) {
    }

    public static void getWakeUpTrace(Intent intent, DalroVioWakeUpListener listener) {
    }
}
