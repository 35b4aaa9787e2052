package lib.app.common.floating.window;

import android.content.Context;
import android.content.Intent;

import com.jess.arms.base.BaseApplication;
import com.norvadex.needou.chat.zegoliveroomlibs.FloatWindowService;

/**
 * The floating window over other apps: the live room's, shown by FloatWindowService while a room
 * or call goes on in the background. hide() takes the window down (the service removes it when it
 * stops); the room itself goes on.
 */
public class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public void hide() {
        Context context = BaseApplication.application;
        if (context != null) {
            context.stopService(new Intent(context, FloatWindowService.class));
        }
    }
}
