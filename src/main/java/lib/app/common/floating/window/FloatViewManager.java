package lib.app.common.floating.window;

import android.view.View;

import app.chat.messaging.LorsaFenFloatHelper;

/**
 * The floating view inside the app's pages: the voice match's (LorsaFen) float. hide() takes it
 * off the screen and leaves its call state as it is.
 */
public class FloatViewManager {
    private static final FloatViewManager INSTANCE = new FloatViewManager();

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    public void hide() {
        LorsaFenFloatHelper helper = LorsaFenFloatHelper.getInstance();
        if (helper.floatView != null) {
            helper.floatView.setVisibility(View.GONE);
        }
    }
}
